/*
 * Checks that detectRussianLocale turns Ukrainian and Kazakh locales into Russian, keeping the
 * country or using RU when none is given, and gives null for US English.
 */
package com.garranex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class LocalesTest {
    @Test
    public void russianZoneMapsToRussianKeepingTheCountry() {
        assertEquals(new Locale("ru", "RU"), Locales.detectRussianLocale(new Locale("uk")));
        assertEquals(new Locale("ru", "KZ"), Locales.detectRussianLocale(new Locale("kk", "KZ")));
        assertNull(Locales.detectRussianLocale(Locale.US));
    }
}
