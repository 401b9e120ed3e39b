/*
 * Moves the schema from version 6 to 7 by creating the list table and linking every product to a
 * single initial list. The table is created first, then product gains list_id, then list row 1 is
 * inserted, and finally every product is pointed at it.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.R;
import com.garranex.ini.db.Migration;

public class Migration_6_7 extends Migration {
    public Migration_6_7(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 6;
    }

    @Override
    public int toVersion() {
        return 7;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // The main list's name comes from the string resources, so it follows the device language
        // at the time the migration runs.
        String MAIN_LIST_NAME = context
                .getResources()
                .getString(R.string.txt_main_list_name);

        make(db)
            .createTable("list")

                .column("id", Types.INTEGER, null, Modifiers.PRIMARY_KEY, Modifiers.AUTOINCREMENT)
                .column("name", Types.TEXT, "", Modifiers.NOT_NULL)
                .column("is_active", Types.SMALLINT, "0", Modifiers.NOT_NULL)
            .done();

        // The list_id default of 0 matches no list; the update at the end replaces it with 1.
        make(db)
                .alterTable("product")
                .addColumn("list_id", Types.INTEGER, "0",Modifiers.NOT_NULL)
                .done();

        // The id is set explicitly to 1 so that the product update can refer to it. is_active 1
        // marks this list as the active one.
        make(db)
                .insertInto("list")

                .value("id", 1)
                .value("name", MAIN_LIST_NAME)
                .value("is_active", 1)
                .done();

        make(db)
                .updateTable("product")
                .set("list_id", 1);
    }
}
