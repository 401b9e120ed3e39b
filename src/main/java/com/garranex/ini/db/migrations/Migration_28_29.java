/*
 * Moves the schema from version 28 to 29 by adding market_uid to list, a NOT NULL text column
 * whose default is the empty string.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_28_29 extends Migration {
    private static final String LIST = "list";
    private static final String MARKET_UID = "market_uid";

    public Migration_28_29(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 28;
    }

    @Override
    public int toVersion() {
        return 29;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db)
                .alterTable(LIST)
                .addColumn(MARKET_UID, Types.TEXT, "", Modifiers.NOT_NULL)
                .done();

        // The update that follows writes the empty string to market_uid on every existing list
        // row.
        make(db)
                .updateTable(LIST)
                .set(MARKET_UID, "");
    }
}
