/*
 * Holds one shared constant, the string "Images" in DIR.
 */
package com.garranex.util;

public class Images {
    public static final String DIR = "Images";
}
