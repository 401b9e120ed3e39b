/*
 * Unchecked exception whose message names the content URI that could not be reached.
 */
package com.garranex.ini.db;

import android.net.Uri;

class ProviderAccessException extends RuntimeException {
    public ProviderAccessException(Uri location) {
        super(String.format("Cannot connect to uri `%s`", location));
    }
}
