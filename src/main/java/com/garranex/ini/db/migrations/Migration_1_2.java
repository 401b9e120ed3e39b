/*
 * Before the schema work, renames the database file from its old name to the new one. It then
 * gives category a rank and reconciles its rows with the categories bundled in a raw text
 * resource. Rows whose name matches a bundled category, ignoring case, take that category's rank.
 * Bundled categories left unmatched are inserted as new rows.
 */
package com.garranex.ini.db.migrations;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.R;
import com.garranex.ini.db.Migration;
import com.garranex.ini.domain.Category;

import java.io.File;
import java.util.List;

import static com.garranex.ini.db.Migration.Modifiers.NOT_NULL;
import static com.garranex.ini.db.Migration.Types.REAL;

/**
 * Migrates database from 1 to 2 version.
 * Add new column {@code rank} to {@code category} table.
 * Update lists of categories in {@code category} table.
 */
public class Migration_1_2 extends Migration{

	public Migration_1_2(final Context context) {
		super(context);
	}

	@Override
	public int fromVersion() {
		return 1;
	}

	@Override
	public int toVersion() {
		return 2;
	}

	@Override
	protected void onPrepare() {
		final String OLD_DB_NAME = "Toaster";
		final String NEW_DB_NAME = "ini";
		
		// getDatabasePath resolves the old name inside the app's database directory, and the new
		// file is placed in the same directory.
		File oldDbFile = context.getDatabasePath(OLD_DB_NAME);
		
		if (oldDbFile.exists()) {
			echo(String.format("Old database format file '%s' has detected",oldDbFile));
			File newDbFile = new File(oldDbFile.getParentFile(), NEW_DB_NAME);
			echo(String.format("Rename database file '%s' to '%s'",oldDbFile,newDbFile));
			// A failed rename is only reported through error(); this method throws nothing for it.
			if (!oldDbFile.renameTo(newDbFile)){
				error(String.format("Could not rename '%s' to '%s'!", oldDbFile, newDbFile));
			}
		}
		
	}

	@Override
	protected void onPerform(final SQLiteDatabase db) {
		try{
			make(db).alterTable("category")
		    		.addColumn("rank", REAL, "0", NOT_NULL)
		    		.done();

			Cursor cur = db.query("category", null, null, null, null, null, null);
			if (cur == null)
				throw new SQLException("Cannot query categories");

			echo("Update existing categories");
			PlainTextProductLoader loader = new PlainTextProductLoader()
					.loadAndClose(context.getResources().openRawResource(R.raw._list1));

			List<Category> categories = loader.getNewEntities().listOf(Category.class);

			if (cur.moveToFirst()){
				do {

					int id = cur.getInt(cur.getColumnIndex("id"));
					String name = cur.getString(cur.getColumnIndex("name"));

					int index = indexOf(categories, name); 
					if (index >= 0){
						echo(String.format("Update category '%s'", name));
						make(db).updateTable("category")
								.where("id = "+id)
								.set("rank", categories.get(index).getRank());
						// Removing the matched category leaves only bundled categories that have
						// no existing row, and these are inserted after the loop. A second row
						// with the same name then finds no match and keeps rank 0, unless the
						// bundled list holds that name twice.
						categories.remove(index);
					}

				} while (cur.moveToNext());
			}
			cur.close();


			echo("Insert new categories");
			for (Category c : categories){
				echo(String.format("Add category '%s'", c));
				make(db).insertInto("category")
						.value("name", c.getName())
						.value("rank", c.getRank())
						.done();
			}
		} catch (Resources.NotFoundException e) {
			// If the raw resource is missing, the stack trace is printed and the remaining updates
			// and inserts are skipped, while the rank column added above stays.
			e.printStackTrace();
		}
	}

	/**
	 * Compares lower-cased names, so "Fruit" matches "fruit". Returns the first matching index, or
	 * -1 when none matches.
	 */
	private static int indexOf(List<Category> categories, String candidate){
		for (int i = 0; i<categories.size(); i++){
			Category category = categories.get(i);
			if (category.getName().toLowerCase().equals(candidate.toLowerCase()))
				return i;
		}
		return -1;
	}
}
