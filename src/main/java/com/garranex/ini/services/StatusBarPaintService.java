package com.garranex.ini.services;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints a window's status bar. Status bar colours exist from Lollipop on; earlier the call does
 * nothing.
 */
public class StatusBarPaintService {

    private final Window window;

    public StatusBarPaintService(Window window) {
        this.window = window;
    }

    public void setColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
