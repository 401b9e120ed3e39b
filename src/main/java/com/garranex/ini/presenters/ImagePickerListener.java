/*
 * Receives the three choices made in ImagePickerDialog: camera, gallery or removal.
 */
package com.garranex.ini.presenters;

public interface ImagePickerListener {

    void startCamera();
    void startGallery();
    void removeImage();
}
