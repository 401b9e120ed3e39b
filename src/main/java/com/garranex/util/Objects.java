package com.garranex.util;

/**
 * java.util.Objects arrived with API 19; the app starts from API 16.
 */
public final class Objects {

    private Objects() {}

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
