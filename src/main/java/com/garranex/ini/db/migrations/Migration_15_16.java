/*
 * Creates indexes on the uid column of the product, category, list, issue and change tables, which
 * were created or extended in earlier migrations. Each on call in the createIndex chain names one
 * table together with its uid column, so all five tables are listed in one chain.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

public class Migration_15_16 extends Migration {

    private static final String PRODUCT = "product";
    private static final String CATEGORY = "category";
    private static final String LIST = "list";
    private static final String ISSUE = "issue";
    private static final String CHANGE = "change";

    private static final String UID = "uid";
    
    private final String TAG = getClass().getSimpleName();

    public Migration_15_16(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 15;
    }
    
    @Override
    public int toVersion() {
        return 16;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        make(db).createIndex()
                .on(PRODUCT, UID)
                .on(CATEGORY, UID)
                .on(LIST, UID)
                .on(ISSUE, UID)
                .on(CHANGE, UID);
    }
}
