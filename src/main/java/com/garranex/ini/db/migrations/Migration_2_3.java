/*
 * Moves the schema from version 2 to 3 by adding rank to product, a NOT NULL real column with a
 * default of 0.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_2_3 extends Migration {
    public Migration_2_3(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 2;
    }

    @Override
    public int toVersion() {
        return 3;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db)
                .alterTable("product")
                .addColumn("rank", Types.REAL, "0", Modifiers.NOT_NULL)
                .done();

        // setRaw passes "id * 10" as an SQL expression, so the row with id 3 gets rank 30, leaving
        // a gap of 10 between neighbouring ranks.
        make(db)
                .updateTable("product")
                .setRaw("rank", "id * 10");
    }
}
