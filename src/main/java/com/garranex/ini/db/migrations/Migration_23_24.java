/*
 * Adds a NOT NULL rank column to list and numbers the existing rows in uid order.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.REAL;

/**
 * Migrates database from 23 to 24 version.
 */
public class Migration_23_24 extends Migration{

	private static final String LIST = "list";
	private static final String UID = "uid";
	private static final String RANK = "rank";

	public Migration_23_24(Context context) {
		super(context);
	}

	@Override
	public int fromVersion() {
		return 23;
	}

	@Override
	public int toVersion() {
		return 24;
	}

	@Override
	protected void onPerform(SQLiteDatabase db) {
		make(db).alterTable(LIST)
				.addColumn(RANK, REAL, "0", NOT_NULL)
				.done();

		// Ordering by uid fixes the sequence, so ranks follow uid sort order rather than insertion
		// order.
		Cursor cur = make(db).selectFrom(LIST).orderBy(UID).column(UID);
		if (cur == null)
			throw new SQLException(String.format("Cannot query from '%s'",LIST));
		if (cur.moveToFirst()) {
			do {
				String uid = cur.getString(cur.getColumnIndex(UID));
				// The rank is the cursor position times ten: the first uid gets 0, the second 10,
				// the third 20. Rows that share a uid all end with the rank of the last one
				// visited.
				make(db).updateTable(LIST)
						.where(String.format("uid = '%s'", uid))
						.set(RANK, cur.getPosition() * 10);

			} while (cur.moveToNext());
		}
		cur.close();
	}
}
