/*
 * Removes every row of the change table whose type column equals "MESSAGE". Rows of other types,
 * such as the "PRODUCT" default set in Migration_11_12, are left untouched, and no schema change
 * is made.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_16_17 extends Migration{

    private static final String CHANGE = "change";
    private static final String TYPE = "type";
    private static final String MESSAGE = "MESSAGE";
    
    private final String TAG = getClass().getSimpleName();

    public Migration_16_17(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 16;
    }

    @Override
    public int toVersion() {
        return 17;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db).deleteFrom(CHANGE)
                .where(TYPE,MESSAGE);
    }
}
