/*
 * Feeds each raw resource whose field name contains "list" into one shared plain-text product
 * loader, then returns the entities that loader has collected. Resource ids are found by
 * reflection over the raw resource class.
 */
package com.garranex.ini;

import android.content.res.Resources;
import android.util.Log;

import com.garranex.ini.domain.util.EntityCollection;

import java.lang.reflect.Field;

public class RawResourceListsLoader {

    private static final String TAG = "RawResourceListsLoader";
    private static final String LIST_PREFIX = "list";

    private final Resources res;
    private PlainTextProductLoader loader;

    public RawResourceListsLoader(Resources res, PlainTextProductLoader loader) {
        this.res = res;
        this.loader = loader;
    }

    public EntityCollection load() {
        Field[] fields = R.raw.class.getFields();
        for (Field field: fields) {
            // The name can hold "list" anywhere, not only at the start; getInt reads the static id
            // field, whose instance argument Java ignores.
            if (field.getName().contains(LIST_PREFIX)) {
                try {
                    Log.i(TAG, String.format("Load products from file `%s.txt`", field.getName()));
                    loader.loadAndClose(
                        res.openRawResource(field.getInt(field))
                    );
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return loader.getNewEntities();
    }
}
