/*
 * Shows short toasts from a context and skips a new one while the last toast still appears on
 * screen. Every show variant goes through lastShown, so two calls in a row produce one toast as
 * long as the first toast's view is still visible.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Toast;

import com.garranex.ini.HtmlImageGetter;

public class Toaster {
    public static final int LONG_DURATION = Toast.LENGTH_LONG;
    public static final int DEFAULT_DURATION = Toast.LENGTH_SHORT;
    public static final int DEFAULT_GRAVITY = Gravity.CENTER;
    /**
     * Holds the toast shown last, and each newly shown toast replaces it.
     */
    public Toast lastToast;
    private Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    /**
     * Whether the last toast is still on screen. A text toast has no view from Android 11 on, and
     * counts as gone.
     */
    private boolean lastShown() {
        return lastToast != null && lastToast.getView() != null && lastToast.getView().isShown();
    }

    public void show(int message, Object ...parameters) {
        if (!lastShown()) {
            lastToast = Toast.makeText(
                context,
                Html.fromHtml(
                    context.getString(message, parameters),
                    new HtmlImageGetter(context.getResources()),
                    null),
                DEFAULT_DURATION);
            lastToast.setGravity(DEFAULT_GRAVITY, 0, 0);
            lastToast.show();
        }
    }

    public void show(String message, int gravity) {
        if (!lastShown()) {
            lastToast = Toast.makeText(
                context,
                message,
                DEFAULT_DURATION);
            lastToast.setGravity(gravity, 0, 0);
            lastToast.show();
        }
    }

    /**
     * length is passed straight to makeText, for example LONG_DURATION or DEFAULT_DURATION.
     */
    public void show(String message, int gravity, int length) {
        if (!lastShown()) {
            lastToast = Toast.makeText(
                context,
                message,
                length);
            lastToast.setGravity(gravity, 0, 0);
            lastToast.show();
        }
    }
}
