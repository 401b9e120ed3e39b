/*
 * Contract for saving or deleting a list of items in one call.
 */
package com.garranex.ini.db;

import java.util.List;

public interface CollectionDataModifier<T> {
	void saveAll(List<T> entities);

	void deleteAll(List<T> entities);
}
