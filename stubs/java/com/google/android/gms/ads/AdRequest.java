/*
 * Stand-in for the Google Mobile Ads AdRequest: an empty request, and the no-fill code that every
 * load reports here, as no ad network is reachable.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
