/*
 * Declares the step from version 7 to 8 but performs no database change, so only the version
 * number advances.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_7_8 extends Migration {
    public Migration_7_8(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 7;
    }

    @Override
    public int toVersion() {
        return 8;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {

    }
}
