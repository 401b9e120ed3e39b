/*
 * Callback that receives the Bitmap once an image has been picked.
 */
package com.garranex.ini.services;

import android.graphics.Bitmap;

public interface PickImageListener {

    void onImagePicked(Bitmap image);
}
