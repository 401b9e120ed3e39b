/*
 * Seeds one unread message issue, marked actual, into the issue table on API level GINGERBREAD or
 * newer. The subject and body are string resources read through the Resources kept at
 * construction. Unlike Migration_13_14, it adds no column and relies on the actual column created
 * there.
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

public class Migration_17_18 extends Migration {

    private static final String ISSUE = "issue";
    private static final String ACTUAL = "actual";
    private static final String UID = "uid";
    private static final String CONTENT_TYPE = "content_type";
    private static final String CONTENT = "content";
    private final Resources res;

    public Migration_17_18(Context context) {
        super(context);
        res = context.getResources();
    }

    @Override
    public int fromVersion() {
        return 17;
    }

    @Override
    public int toVersion() {
        return 18;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            Issue issue = new Issue(new Message()
                    .withSubject(res.getString(R.string.version_4_0_0_title))
                    .withContent(res.getString(R.string.version_4_0_0_desc))
                    .withRead(false));
            issue.setActual(true);
            // Only the message content is serialized with Gson. The uid comes from the Issue
            // itself, and content_type stores the content's class simple name, so this insert
            // writes the same columns as the one in Migration_13_14.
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
