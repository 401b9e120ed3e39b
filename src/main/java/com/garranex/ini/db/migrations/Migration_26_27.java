/*
 * Adds a commit_uid text column to the change table created in Migration_11_12. Only the name and
 * type are passed, with no default or modifier, and no existing row is updated.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Types.TEXT;

/**
 * Migrates database from 26 to 27 version.
 */
public class Migration_26_27 extends Migration {

	private static final String CHANGE = "change";
	private static final String COMMIT_UID = "commit_uid";


	public Migration_26_27(Context context) {
		super(context);
	}

	@Override
	public int fromVersion() {
		return 26;
	}

	@Override
	public int toVersion() {
		return 27;
	}

	@Override
	protected void onPerform(SQLiteDatabase db) {
		make(db).alterTable(CHANGE)
				.addColumn(COMMIT_UID, TEXT)
				.done();
	}
}
