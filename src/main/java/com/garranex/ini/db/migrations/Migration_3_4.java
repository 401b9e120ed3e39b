/*
 * Moves the schema from version 3 to 4 by adding quantity to product, a NOT NULL real column whose
 * default of 1 is what every existing row receives.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_3_4 extends Migration {
    public Migration_3_4(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 3;
    }

    @Override
    public int toVersion() {
        return 4;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db)
                .alterTable("product")
                .addColumn("quantity", Types.REAL, "1", Modifiers.NOT_NULL)
                .done();
    }
}
