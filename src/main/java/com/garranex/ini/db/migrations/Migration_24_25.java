/*
 * Adds a NOT NULL integer color column to list. One constant serves both as the column default and
 * as the value written to every existing row.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.INTEGER;

/**
 * Migrates database from 24 to 25 version.
 */
public class Migration_24_25 extends Migration {

	private static final String LIST = "list";
	private static final String COLOR = "color";

	public Migration_24_25(Context context) {
		super(context);
	}

	@Override
	public int fromVersion() {
		return 24;
	}

	@Override
	public int toVersion() {
		return 25;
	}

	@Override
	protected void onPerform(SQLiteDatabase db) {
		make(db).alterTable(LIST)
				.addColumn(COLOR, INTEGER, String.valueOf(0xffbdbdbd), NOT_NULL)
				.done();
		// This update has no where clause, so it writes the constant to every list row, matching
		// the default given to the column above.
		make(db).updateTable(LIST).set(COLOR, 0xffbdbdbd);
	}
}
