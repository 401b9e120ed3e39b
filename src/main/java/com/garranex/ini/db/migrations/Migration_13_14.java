/*
 * Adds a NOT NULL actual flag to issue, defaulting to 0 for existing rows. On API level
 * GINGERBREAD or newer, it also seeds one unread message issue marked actual. The subject and body
 * come from string resources, read through the Resources kept at construction. The issue's content
 * is serialized to JSON with Gson and stored next to its class simple name in content_type.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.garranex.ini.R;
import com.garranex.ini.db.Migration;
import com.garranex.ini.domain.Issue;
import com.garranex.ini.domain.Message;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.SMALLINT;

public class Migration_13_14 extends Migration {

    private static final String ISSUE = "issue";
    private static final String ACTUAL = "actual";
    private static final String UID = "uid";
    private static final String CONTENT_TYPE = "content_type";
    private static final String CONTENT = "content";
    private final Resources res;

    public Migration_13_14(Context context) {
        super(context);
        res = context.getResources();
    }

    @Override
    public int fromVersion() {
        return 13;
    }

    @Override
    public int toVersion() {
        return 14;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // The column must exist before the insert below, which writes 1 to it.
        make(db).alterTable(ISSUE)
                .addColumn(ACTUAL,SMALLINT,"0",NOT_NULL)
                .done();
        // On older API levels only the column is added and no issue is inserted.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            Issue issue = new Issue(new Message()
                    .withSubject(res.getString(R.string.version_3_0_2_title))
                    .withContent(res.getString(R.string.version_3_0_2_desc))
                    .withRead(false));
            issue.setActual(true);
            String content = new GsonBuilder().create().toJson(issue.getContent());
            make(db).insertInto(ISSUE)
                    .value(UID,issue.getUid().toString())
                    .value(CONTENT_TYPE,issue.getContent().getClass().getSimpleName())
                    .value(CONTENT,content)
                    .value(ACTUAL, 1)
                    .done();
        }
    }
}
