/*
 * Uploads an image file and reports the outcome to an asynchronous listener.
 */
package com.garranex.ini.services;

import com.garranex.ini.presenters.AsyncUploadListener;

import java.io.File;

public interface FileUploader {

    void upload(File image, AsyncUploadListener listener);

}
