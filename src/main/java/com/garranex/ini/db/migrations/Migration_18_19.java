/*
 * Adds a NOT NULL note text column to the list table with an empty-string default, so every
 * existing list row reads "" rather than NULL. Migration_20_21 and Migration_22_23 later rewrite
 * this column.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.TEXT;

public class Migration_18_19 extends Migration{

    private static final String LIST = "list";
    private static final String NOTE = "note";

    public Migration_18_19(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 18;
    }

    @Override
    public int toVersion() {
        return 19;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db).alterTable(LIST)
                .addColumn(NOTE,TEXT,"", NOT_NULL)
                .done();
    }
}
