/*
 * Moves the schema from version 5 to 6 by adding default_quantity to product, a NOT NULL real
 * column; existing rows receive its default of 1.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_5_6 extends Migration {

    public Migration_5_6(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 5;
    }

    @Override
    public int toVersion() {
        return 6;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        String PRODUCT = "product";
        String DEFAULT_QUANTITY = "default_quantity";

        make(db)
            .alterTable(PRODUCT)
            .addColumn(DEFAULT_QUANTITY, Types.REAL, "1", Modifiers.NOT_NULL)
            .done();
    }
}
