/*
 * Supplies images for Html rendering by treating each img source as the name of a drawable
 * resource in the app's R.drawable class. The drawable is found by reflection and wrapped in a
 * level-list drawable sized to its intrinsic dimensions. A name with no matching resource throws
 * instead of returning null.
 */
package com.garranex.ini;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;

import java.lang.reflect.Field;

public class HtmlImageGetter implements Html.ImageGetter {
    private Resources res;

    public HtmlImageGetter(Resources res) {
        this.res = res;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            // Reflection maps the source text to a field of the same name, so a source of "logo"
            // resolves to R.drawable.logo; names must match exactly.
            Field image = R.drawable.class.getField(source);
            LevelListDrawable d = new LevelListDrawable();
            // The field is static, so the object passed to getInt is ignored and the resource id
            // is read.
            Drawable drawable = res.getDrawable(image.getInt(image));
            d.addLevel(0, 0, drawable);
            // Html layout needs explicit bounds, so they are set to the drawable's intrinsic width
            // and height.
            d.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return d;
        } catch (NoSuchFieldException e) {
            // A missing resource becomes an unchecked exception naming the source.
            throw new RuntimeException(String.format("ImageGetter: Can't find drawable resource '%s'", source));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
