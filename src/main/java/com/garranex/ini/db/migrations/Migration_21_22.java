/*
 * Leaves every table as it is: onPerform does nothing, so running this step changes no data and
 * only its from and to numbers carry meaning.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

/**
 * Migrates database from 21 to 22 version.
 */
public class Migration_21_22 extends Migration {


    public Migration_21_22(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 21;
    }

    @Override
    public int toVersion() {
        return 22;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        //do nothing
    }
}
