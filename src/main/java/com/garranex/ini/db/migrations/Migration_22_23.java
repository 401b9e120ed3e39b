/*
 * Refreshes note and image_url on list rows from list data loaded out of raw resources through
 * RawResourceListsLoader and PlainTextProductLoader. Each loaded list is matched to rows by exact
 * name. Rows whose name appears in no loaded list keep their current values.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.RawResourceListsLoader;
import com.garranex.ini.db.Migration;
import com.garranex.ini.domain.ProductList;

import java.util.List;

/**
 * Migrates database from 22 to 23 version.
 */
public class Migration_22_23 extends Migration {

    private static final String LIST = "list";
    private static final String NOTE = "note";
    private static final String IMAGE_URL = "image_url";

    public Migration_22_23(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 22;
    }

    @Override
    public int toVersion() {
        return 23;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        List<ProductList> lists = new RawResourceListsLoader(context.getResources(),new PlainTextProductLoader()).load().listOf(ProductList.class);
        for (ProductList list : lists ){
            // quotes inside the name are doubled to keep the SQL literal intact
            String escapedName = String.valueOf(list.getName()).replace("'", "''");
            make(db).updateTable(LIST)
                    .where(String.format("name = '%s'", escapedName))
                    .set(NOTE, list.getNote());
            // Uses the same name condition as the note update, so both columns change on the same
            // rows.
            make(db).updateTable(LIST)
                    .where(String.format("name = '%s'", escapedName))
                    .set(IMAGE_URL, list.getImageUrl());
        }
    }
}
