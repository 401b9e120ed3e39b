/*
 * Creates the change table with an autoincrement integer id and four NOT NULL text columns, each
 * with a default so an insert may omit it. Rows default to action "UPDATE" and type "PRODUCT".
 * Migration_16_17 later deletes rows by this type column, and Migration_26_27 adds commit_uid to
 * the table.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Modifiers.AUTOINCREMENT;
import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Modifiers.PRIMARY_KEY;
import static com.garranex.ini.db.Migration.Types.INTEGER;
import static com.garranex.ini.db.Migration.Types.TEXT;

public class Migration_11_12 extends Migration {

    private static final String CHANGE = "change";
    private static final String ID = "id";
    private static final String UID = "uid";
    private static final String ACTION = "action";
    private static final String TYPE = "type";
    private static final String DELTA = "delta";

    public Migration_11_12(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 11;
    }

    @Override
    public int toVersion() {
        return 12;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // id is given a null default because PRIMARY KEY with AUTOINCREMENT lets SQLite assign the
        // value.
        make(db).createTable(CHANGE)
                .column(ID, INTEGER, null, PRIMARY_KEY, AUTOINCREMENT)
                .column(UID, TEXT, "", NOT_NULL)
                .column(ACTION, TEXT, "UPDATE", NOT_NULL)
                .column(TYPE, TEXT, "PRODUCT", NOT_NULL)
                .column(DELTA, TEXT, "", NOT_NULL)
                .done();
    }
}
