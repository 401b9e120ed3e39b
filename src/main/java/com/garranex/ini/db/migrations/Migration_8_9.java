/*
 * Moves the schema from version 8 to 9 by replacing NULLs in product's unit, note and
 * purchase_count columns. Unit and note become the empty string, and purchase_count becomes 0.
 * Only rows where the column is NULL are touched.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_8_9 extends Migration {
    private static final String PRODUCT_TABLE = "product";

    private static final String UNIT = "unit";
    private static final String NOTE = "note";
    private static final String PURCHASE_COUNT = "purchase_count";

    public Migration_8_9(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 8;
    }

    @Override
    public int toVersion() {
        return 9;
    }


    /**
     * Example: "unit" gives "`unit` IS NULL"; the backquotes quote the name as an SQLite
     * identifier.
     */
    private static String fieldIsNull(String name) {
        return String.format("`%s` IS NULL", name);
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db)
                .updateTable(PRODUCT_TABLE)
                .where(fieldIsNull(UNIT))
                .set(UNIT, "");

        make(db)
                .updateTable(PRODUCT_TABLE)
                .where(fieldIsNull(NOTE))
                .set(NOTE, "");

        make(db)
                .updateTable(PRODUCT_TABLE)
                .where(fieldIsNull(PURCHASE_COUNT))
                .set(PURCHASE_COUNT, 0);
    }
}
