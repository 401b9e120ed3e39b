/*
 * Callback that receives one string result from an upload.
 */
package com.garranex.ini.presenters;

public interface AsyncUploadListener {
    void onData(String source);
}
