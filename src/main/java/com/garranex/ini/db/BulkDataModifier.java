/*
 * Contract for changing many stored rows at once by specification: either delete the matching rows
 * or assign the given field values on them.
 */
package com.garranex.ini.db;

import com.garranex.ini.db.specs.Specification;

public interface BulkDataModifier<T> {

	public void delete(Specification<T> spec);

	public void update(Specification<T> spec, SetValue ... values);

	/**
	 * Pairs a column name with its new value. Two SetValues are equal when both field and value
	 * are equal.
	 */
	class SetValue {
		public final String field;
		public final Object value;

		public SetValue(String field, Object value) {
			this.field = field;
			this.value = value;
		}

		public static SetValue set(String field, Object value) {
			return new SetValue(field, value);
		}

		private boolean _equals(SetValue obj) {
			return this.field.equals(obj.field) && this.value.equals(obj.value);
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof SetValue && this._equals((SetValue) obj);
		}
	}
}
