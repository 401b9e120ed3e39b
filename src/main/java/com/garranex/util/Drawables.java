/*
 * Wraps a drawable in a modifier that recolors it, by fill color for gradient drawables or by tint
 * or color filter for any drawable.
 */
package com.garranex.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class Drawables {

    public static DrawableModifier modify(Drawable drawable) {
        return new DrawableModifier(drawable);
    }

    public static class DrawableModifier {

        private final Drawable drawable;

        DrawableModifier(Drawable drawable) {
            // mutate gives this drawable its own state, so recoloring does not change other
            // drawables loaded from the same resource.
            this.drawable = drawable.mutate();
        }

        public void setColor(int color) {
            // Other drawable types are left unchanged.
            if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
        }

        public void setColorFilter(int color) {
            // Above API 22 the color is set as a tint; older versions apply it as an SRC_IN color
            // filter, which paints the drawable's opaque pixels.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                drawable.setTint(color);
            }
            else {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
