/*
 * Moves the schema from version 4 to 5 by adding unit to product, a NOT NULL text column; existing
 * rows receive the empty-string default.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_4_5 extends Migration {
    public Migration_4_5(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 4;
    }

    @Override
    public int toVersion() {
        return 5;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db)
                .alterTable("product")
                .addColumn("unit", Types.TEXT, "", Modifiers.NOT_NULL)
                .done();
    }
}
