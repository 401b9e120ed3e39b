/*
 * Treats non-empty URLs not starting with "http" as local; empty ones are not.
 */
package com.garranex.util;

public class Urls {

    public static Boolean isLocal(String url) {
        return !url.isEmpty() && !url.startsWith("http");
    }
}
