/*
 * Packs a single argument into Intent extras and unpacks it again, recording the argument's class
 * name beside its value. Only Integer is supported. For example, convert(5) writes
 * "java.lang.Integer" and 5. convert(intent, Integer.class) then returns 5, while asking for any
 * other class returns null.
 */
package com.garranex.ini;

import android.content.Intent;

public class IntentConverters {

    /**
     * Key for the argument's fully qualified class name, which is checked on read before the value
     * is used.
     */
    public static final String EXTRA_PARAM_TYPE = "PARAM_TYPE";
    public static final String EXTRA_PARAM_VALUE = "PARAM_VALUE";

    private static class Integer2IntentConverter implements Converter<Integer, Intent> {
        @Override
        public Intent convert(Integer value) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PARAM_TYPE, Integer.class.getName());
            intent.putExtra(EXTRA_PARAM_VALUE, value);
            return intent;
        }
    }

    private static class Intent2IntegerConverter implements Converter<Intent, Integer> {
        @Override
        public Integer convert(Intent intent) {
            // Yields -1 when the value extra is absent, though the type extra was present.
            return intent.getIntExtra(EXTRA_PARAM_VALUE, -1);
        }
    }

    /**
     * Any argument that is not an Integer, including null, gives an empty Intent.
     */
    public static Intent convert(Object arg) {
        Intent intent;
        if (arg instanceof Integer) {
            intent = new Integer2IntentConverter().convert((Integer) arg);
        } else {
            intent = new Intent();
        }
        return intent;
    }

    public static Intent convert(Object arg, Intent target) {
        // Copies the packed extras into the caller's Intent and returns that same Intent.
        target.putExtras(convert(arg));
        return target;
    }

    public static <T> T convert(Intent intent, Class<T> clazz) {
        Integer integer = null;
        // Returns null unless the stored class name equals the requested class and that class is
        // Integer.
        if (intent.hasExtra(EXTRA_PARAM_TYPE)) {
            String type = intent.getStringExtra(EXTRA_PARAM_TYPE);
            if (type.equals(clazz.getName())) {
                if (clazz.equals(Integer.class)) {
                    integer = new Intent2IntegerConverter().convert(intent);
                }
            }
        }
        return (T) integer;
    }
}
