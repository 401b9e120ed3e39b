/*
 * Raises the schema version from 14 to 15 without changing any table. onPerform is empty, so only
 * the version numbers returned here have any effect.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_14_15 extends Migration{
    public Migration_14_15(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 14;
    }

    @Override
    public int toVersion() {
        return 15;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        //do nothing
    }
}
