/*
 * Adds price and currency columns to product, each through its own alter-table chain. Only the
 * name and type are passed, with no default value or NOT NULL modifier, unlike the earlier column
 * additions that use the longer addColumn form.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.db.Migration;

import static com.garranex.ini.db.Migration.Types.REAL;
import static com.garranex.ini.db.Migration.Types.TEXT;

/**
 * Migrates database from 25 to 26 version.
 */
public class Migration_25_26 extends Migration {

	private static final String PRODUCT = "product";
	private static final String PRICE = "price";
	private static final String CURRENCY = "currency";



	public Migration_25_26(Context context) {
		super(context);
	}

	@Override
	public int fromVersion() {
		return 25;
	}

	@Override
	public int toVersion() {
		return 26;
	}

	@Override
	protected void onPerform(SQLiteDatabase db) {
		make(db).alterTable(PRODUCT)
				.addColumn(PRICE, REAL)
				.done();
		make(db).alterTable(PRODUCT)
				.addColumn(CURRENCY, TEXT)
				.done();
	}
}
