/*
 * Darkens colors by shifting them in HSV space, with a fixed result for the default text color.
 */
package com.garranex.util;

import android.graphics.Color;

public class Colors {
    public static final int DEFAULT_TEXT_COLOR = 0xFFBDBDBD;
    public static final String DEFAULT_TEXT_COLOR_STRING = "-4342339";
    public static final int DEFAULT_TEXT_COLOR_DARKEN = 0xAA000000;

    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation 0.5 and brightness 1.0 become 0.8 and 0.9; HSVToColor returns an opaque
        // color, so any input alpha is dropped.
        hsv[1] *= 1.6F; // saturation
        hsv[2] *= 0.9F; // brightness
        return Color.HSVToColor(hsv);
    }

    public static int darkenText(int color) {
        if (color == DEFAULT_TEXT_COLOR) return DEFAULT_TEXT_COLOR_DARKEN;
        return Colors.darken(color);
    }
}
