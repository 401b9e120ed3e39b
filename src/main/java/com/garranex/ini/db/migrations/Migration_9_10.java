/*
 * Moves the schema from version 9 to 10 by adding is_shared to list, a small-integer column with a
 * default of 0.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_9_10 extends Migration {
    private static final String LIST = "list";
    private static final String IS_SHARED = "is_shared";

    public Migration_9_10(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 9;
    }

    @Override
    public int toVersion() {
        return 10;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // Unlike the other added columns, this one has no NOT_NULL modifier; the explicit update
        // after it writes 0 to every existing row.
        make(db)
                .alterTable(LIST)
                .addColumn(IS_SHARED, Types.SMALLINT, "0")
                .done();

        make(db)
                .updateTable(LIST)
                .set(IS_SHARED, 0);
    }
}
