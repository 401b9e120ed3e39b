/*
 * Reads the shared text extra from an intent as a string, or returns null when there are no extras
 * or no such extra.
 */
package com.garranex.ini.services;

import android.content.Intent;

public class ExternalIntentService {

    public String extractUrl(Intent intent) {
        String extrasKey = Intent.EXTRA_TEXT;
        return intent.getExtras() != null && intent.getExtras().get(extrasKey) != null ?
                intent.getExtras().get(extrasKey).toString(): null;
    }
}
