/*
 * Gives every existing row of the category, list and product tables its own random UUID in a new
 * uid column. setUids first adds the column with an empty-string default, then reads each row's id
 * and updates that one row. Rows added later by other code keep the empty default unless that code
 * sets uid itself.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import java.util.UUID;

import static com.garranex.ini.db.Migration.Types.TEXT;

public class Migration_10_11 extends Migration {

    private static final String PRODUCT = "product";
    private static final String LIST = "list";
    private static final String CATEGORY = "category";

    private static final String ID = "id";
    private static final String UID = "uid";

    public Migration_10_11(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 10;
    }

    @Override
    public int toVersion() {
        return 11;
    }

    /**
     * The column is added before the select, so every update below has a target. A null cursor
     * aborts the migration with SQLException.
     */
    private void setUids(SQLiteDatabase db,String tableName) {
        make(db).alterTable(tableName)
                .addColumn(UID,TEXT,"")
                .done();
        Cursor cur = make(db).selectFrom(tableName)
                .column(ID);
        if (cur == null)
            throw new SQLException(String.format("Cannot query from '%s'",tableName));
        if (cur.moveToFirst()){
            do {
                int id = cur.getInt(cur.getColumnIndex(ID));
                // Rows are matched by their integer id, for example "id = 7". UUID.randomUUID is
                // called once per row, so no two rows share a value.
                make(db).updateTable(tableName)
                        .where(String.format("id = %s", id))
                        .set(UID,UUID.randomUUID().toString());
            } while (cur.moveToNext());
        }
        cur.close();
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        setUids(db,CATEGORY);
        setUids(db,LIST);
        setUids(db,PRODUCT);
    }
}
