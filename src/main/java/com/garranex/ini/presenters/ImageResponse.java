package com.garranex.ini.presenters;

import android.graphics.Bitmap;

/**
 * Contains:
 *  the image url
 *  the bitmap for displayed image
 */
public class ImageResponse {

    public String url;
    public Bitmap image;

    /**
     * Stores the references as given; the bitmap is not copied.
     */
    public ImageResponse(String url, Bitmap image) {
        this.url = url;
        this.image = image;
    }
}
