/*
 * Moves the database schema from version 27 to 28 by adding an image_url column to product and
 * then walking every list row to migrate its image_url. A list row with an empty image_url has its
 * image file moved from the ListImages app directory to the Images directory. A relative value
 * beginning with "images/" gets a fixed base URL prefixed, and any other value is left as it is.
 * copy does the file transfer and returns false on failure, so the row update and the delete
 * happen only when the copy succeeds.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garranex.ini.db.Migration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Migration_27_28 extends Migration {
    private static final String PRODUCT = "product";
    private static final String IMAGE_URL = "image_url";
    private static final String LIST = "list";

    public Migration_27_28(Context context) {
        super(context);
    }

    @Override
    public int fromVersion() {
        return 27;
    }

    @Override
    public int toVersion() {
        return 28;
    }

    @Override
    protected void onPerform(SQLiteDatabase db) {
        // Existing product rows take the empty string as image_url, because the column is NOT NULL
        // with that default.
        make(db)
                .alterTable(PRODUCT)
                .addColumn(IMAGE_URL, Types.TEXT, "", Modifiers.NOT_NULL)
                .done();

        make(db)
                .updateTable(PRODUCT)
                .set(IMAGE_URL, "");

        // Both directories are private to the app, and the list row's uid is used unchanged as the
        // file name in each.
        File oldDir = new ContextWrapper(this.context).getDir("ListImages", Context.MODE_PRIVATE);
        File newDir = new ContextWrapper(this.context).getDir("Images", Context.MODE_PRIVATE);

        if (!newDir.exists()) {
            newDir.mkdir();
        }

        Cursor cur = make(db)
                .selectFrom(LIST)
                .columns(new String[] {"uid", IMAGE_URL});
        // A null cursor aborts the whole migration with an SQLException rather than silently
        // skipping the list rows.
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    String uid = cur.getString(
                            cur.getColumnIndex("uid")
                    );

                    String url = cur.getString(
                            cur.getColumnIndex(IMAGE_URL)
                    );

                    // Example: uid "a1" with an empty image_url and a file ListImages/a1 ends up
                    // as Images/a1 with image_url "a1". If the file is missing or the copy fails,
                    // the row keeps its empty value and the old file stays in place.
                    if (url.isEmpty()) {
                        File image = new File(
                                oldDir,
                                uid
                        );

                        // The file keeps its name, uid, in the new directory. Only once it is copied
                        // is image_url set to it and the old file deleted.
                        if (image.exists() && copy(
                                    image,
                                    new File(
                                            newDir,
                                            uid
                                    )
                            )) {
                            make(db)
                                    .updateTable(LIST)
                                    .where(String.format("uid = %s", DatabaseUtils.sqlEscapeString(uid)))
                                    .set(IMAGE_URL, uid);
                            image.delete();
                        }
                    } else if (url.startsWith("images/")) {
                        make(db)
                                .updateTable(LIST)
                                .where(String.format("uid = %s", DatabaseUtils.sqlEscapeString(uid)))
                                .set(IMAGE_URL, "https://www.shopping-list.example/" + url);
                    }
                } while(cur.moveToNext());
            }
            cur.close();
        } else {
            throw new SQLException(String.format("Cannot query from '%s'", LIST));
        }
    }

    /**
     * Copies src to dst in 1 KiB chunks. An IOException is logged under the class name and is not
     * rethrown; false tells of it. out is closed before in.
     */
    private boolean copy(File src, File dst) {
        InputStream in;
        try {
            in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dst);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
            return false;
        }
    }
}
