/*
 * Intent that opens the system app-details settings page for the package com.garranex.ini.
 */
package com.garranex.ini;

import android.content.Intent;
import android.net.Uri;

public class AppSettingsIntent extends Intent {
    public AppSettingsIntent() {
        super("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", "com.garranex.ini", null));
    }
}
