/*
 * Creates the issue table with an autoincrement id and NOT NULL uid, content_type and content text
 * columns. content_type defaults to "INVITATION". Later migrations add the actual flag and insert
 * rows whose content_type is a class simple name and whose content is JSON.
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

public class Migration_12_13 extends Migration {

    private static final String ISSUE = "issue";
    private static final String ID = "id";
    private static final String UID = "uid";
    private static final String CONTENT_TYPE = "content_type";
    private static final String CONTENT = "content";

    public Migration_12_13(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 12;
    }

    @Override
    public int toVersion() {
        return 13;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // Each NOT NULL column has a default, so an insert that names only some of the columns
        // still succeeds.
        make(db).createTable(ISSUE)
                .column(ID,INTEGER,null,PRIMARY_KEY,AUTOINCREMENT)
                .column(UID,TEXT, "",NOT_NULL)
                .column(CONTENT_TYPE, TEXT, "INVITATION", NOT_NULL)
                .column(CONTENT, TEXT, "", NOT_NULL)
                .done();
    }
}
