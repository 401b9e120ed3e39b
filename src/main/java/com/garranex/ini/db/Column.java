/*
 * Describes one table column and renders it as a SQL column definition.
 */
package com.garranex.ini.db;

public class Column {
	public final String name;
	public final Migration.Types type;
	public final Migration.Modifiers[] modifiers;
	public final String defaultValue;

	public Column(String name, Migration.Types type, String defaultValue, Migration.Modifiers... modifiers) {
		this.name = name;
		this.type = type;
		this.modifiers = modifiers;
		this.defaultValue = defaultValue;
	}

	public Column(String name, Migration.Types type) {
		// The null binds to defaultValue, so modifiers becomes an empty array and no DEFAULT
		// clause is written.
		this(name, type, null);
	}

	@Override
	public String toString() {
		// The output is the backticked name and the type, then each modifier after a space, then
		// DEFAULT with the value in single quotes when one is set.
		StringBuilder sql = new StringBuilder(String.format("`%s` %s", this.name, this.type));
		if (this.modifiers != null) {
			for (Migration.Modifiers modifier : this.modifiers) {
				sql.append(String.format(" %s", modifier));
			}
		}

		if (this.defaultValue != null) {
			sql.append(String.format(" DEFAULT '%s'", this.defaultValue));
		}

		return sql.toString();
	}
}
