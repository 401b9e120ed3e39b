/*
 * Turns a bitmap into an upload payload by JPEG-compressing it at quality 100 and Base64-encoding
 * the bytes. Each instance gets a random UUID, which RequestEngine.upload uses as the key to match
 * the server's reply to its listener.
 */
package com.garranex.ini.controllers;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class ImageQuery implements com.garranex.ini.dto.Query {
    private final String type = "image";
    private final String uid = UUID.randomUUID().toString();
    private final String image;

    public ImageQuery(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        image = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public String toString() {
        return String.format("ImageQuery {image = `%s`}", image);
    }

    public String getUid() {
        return uid;
    }
}
