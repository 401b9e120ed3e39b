/*
 * Receives activity results forwarded by request code, as GooglePurchaseService does.
 */
package com.garranex.ini.services;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
