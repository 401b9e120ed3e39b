/*
 * Adds a NOT NULL image_url text column to the list table, defaulting to the empty string for
 * existing rows. Migration_20_21 fills it from bracketed text found in each note, and
 * Migration_22_23 sets it from bundled list data.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.TEXT;

public class Migration_19_20 extends Migration {

    private static final String LIST = "list";
    private static final String IMAGE_URL = "image_url";

    public Migration_19_20(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 19;
    }

    @Override
    public int toVersion() {
        return 20;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db).alterTable(LIST)
                .addColumn(IMAGE_URL,TEXT,"", NOT_NULL)
                .done();
    }
}
