/*
 * Decodes drawable resources into bitmaps at their stored pixel size; inScaled false turns off
 * BitmapFactory's density scaling.
 */
package com.garranex.ini.services;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapProvider {

    private Resources res;

    public BitmapProvider(Resources res) {
        this.res = res;
    }

    public Bitmap fromResource(int id) {
        return BitmapFactory.decodeResource(res, id,
            new BitmapFactory.Options() {{
                inScaled = false;
            }});
    }

}
