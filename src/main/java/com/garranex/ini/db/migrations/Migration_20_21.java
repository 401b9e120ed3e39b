/*
 * Moves the image reference out of each list note into the image_url column and reformats the
 * note. For every row, the first bracketed span found in the note becomes image_url when it is
 * non-empty. The note itself is always rewritten with all bracketed spans removed, single newlines
 * doubled and the ends trimmed.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garranex.ini.db.Migration;
import com.garranex.util.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Migration_20_21 extends Migration {

    private static final String LIST = "list";
    private static final String NOTE = "note";
    private static final String IMAGE_URL = "image_url";
    private static final String ID = "id";
    /**
     * The capture is greedy and needs at least one character between the brackets. In "a [x] b
     * [y]" it captures "x] b [y".
     */
    private static final String urlPattern = "\\[(.+)\\]";

    public Migration_20_21(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 20;
    }

    @Override
    public int toVersion() {
        return 21;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        Cursor cur = make(db).selectFrom(LIST).columns(new String[]{ID,NOTE});
        if (cur == null)
            throw new SQLException(String.format("Cannot query from '%s'",LIST));
        if (cur.moveToFirst()){
            do {
                int id = cur.getInt(cur.getColumnIndex(ID));
                String note = cur.getString(cur.getColumnIndex(NOTE));
                // Logs the note as it was before the rewrite, tagged with the class simple name.
                Log.w(getClass().getSimpleName(), "Was note: " + note);
                String imageUrl = getImageUrl(note);
                if (!Strings.isEmpty(imageUrl)){
                    make(db).updateTable(LIST)
                            .where(String.format("id = %s", id))
                            .set(IMAGE_URL, imageUrl);
                }
                // Runs even when no image reference was found, so a note such as "milk\neggs"
                // still becomes "milk\n\neggs".
                make(db).updateTable(LIST)
                        .where(String.format("id = %s", id))
                        .set(NOTE, prepareNote(note));
            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * Returns group 1 of the first match, or "" when nothing matches. For example, "see [pic.png]"
     * gives "pic.png".
     */
    private String getImageUrl(String source){
        Pattern pattern = Pattern.compile(urlPattern);
        Matcher matcher = pattern.matcher(source);
        if (matcher.find()){
            return matcher.group(1);
        }
        return "";
    }

    private String prepareNote(String note){
        return note.replaceAll(urlPattern,"").replaceAll("\n","\n\n").trim();
    }
}
