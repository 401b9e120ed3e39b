/*
 * Maps the languages in RUSSIAN_ZONE to a Russian locale and returns null for all others.
 */
package com.garranex.util;

import java.util.Arrays;
import java.util.Locale;

public class Locales {

    private static final String[] RUSSIAN_ZONE = new String[]{"uk", "be", "bg", "sr", "kk", "ky", "mk"};

    public static Locale detectRussianLocale(Locale locale) {
        // Keeps the country, or uses "RU" when it is empty: uk_UA gives ru_UA, kk gives ru_RU, and
        // both en_US and ru_RU give null.
        return !Arrays.asList(RUSSIAN_ZONE).contains(locale.getLanguage()) ? null :
                new Locale("ru", Strings.isEmpty(locale.getCountry()) ? "RU" : locale.getCountry());
    }

}
