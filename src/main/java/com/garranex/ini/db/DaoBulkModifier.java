/*
 * Runs bulk updates and deletes with ORMLite builders from the helper's Dao for the given type.
 * ORMLiteQueryFactory turns the specification into the statement's condition, and SQLExceptions
 * are rethrown as RuntimeException with a message naming the operation.
 */
package com.garranex.ini.db;

import com.garranex.ini.db.specs.Specification;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class DaoBulkModifier<T> implements BulkDataModifier<T> {

	private final Class<T> type;
	private final ORMLiteDbHelper helper;

	public DaoBulkModifier(Class<T> type, ORMLiteDbHelper helper) {
		this.type = type;
		this.helper = helper;
	}

	private void setCondition(StatementBuilder builder, Specification spec) throws SQLException {
		new ORMLiteQueryFactory(helper).make(builder, spec);
	}

	@Override
	public void update(Specification<T> spec, SetValue ... values) {
		try {
			UpdateBuilder<T, ? > builder = this.helper.getDao(type).updateBuilder();

			// Each SetValue becomes one column assignment. The condition is added after all
			// assignments, just before the statement runs.
			for (SetValue value : values) {
				builder.updateColumnValue(value.field, value.value);
			}

			this.setCondition(builder, spec);
			builder.update();
		} catch (SQLException e) {
			throw new RuntimeException("Can't update objects in db", e);
		}
	}

	@Override
	public void delete(Specification<T> spec) {
		try {
			DeleteBuilder<T, ? > builder = this.helper.getDao(type).deleteBuilder();
			this.setCondition(builder, spec);
			builder.delete();
		} catch (SQLException e) {
			throw new RuntimeException("Can't delete objects in db", e);
		}
	}
}
