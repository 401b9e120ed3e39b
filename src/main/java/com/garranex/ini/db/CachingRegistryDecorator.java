/*
 * Wraps a registry with a lazily built in-memory copy that holds only the entities matching the
 * strainer specification. Reads are served from the copy, while writes go to the original first
 * and are then mirrored into the copy. The public methods synchronize on the instance, which
 * guards the shared cache field, and resetCache drops the copy so the next call reloads it from
 * the original.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;

import java.util.List;

public class CachingRegistryDecorator<T extends Entity> implements Registry<T> {
	private static final String TAG = "CachingRegistry";
	private Registry<T> cache;
	private final Registry<T> original;
	private final String typeName;
	private final Specification<T> strainer;

	public CachingRegistryDecorator(Class<T> type, Registry<T> entityRegistry, Specification<T> strainer) {
		this.typeName = type.getSimpleName();
		this.original = entityRegistry;
		this.strainer = strainer;
	}

	private void ensureEntities() {
		if (cache == null) {
			Log.d(TAG, String.format("Load %ss %s into cache", typeName, strainer));
			// Built on first use from the original's strainer-matching entities. Every public
			// method calls this first, so cache is non-null afterwards.
			cache = new InMemoryRegistry<>(original.get(strainer, Sorters.unsorted()));
		}
	}

	public synchronized void resetCache() {
		Log.d(TAG, String.format("Reset %ss' cache", typeName));
		cache = null;
	}

	@Override
	public synchronized List<T> get(@NonNull Specification spec, @NonNull Sorter sorter) {
		ensureEntities();

		Log.d(TAG, String.format("Load %ss %s %s from cache", typeName, spec, sorter));
		return cache.get(spec, sorter);
	}

	@Override
	public synchronized void save(@NonNull T entity) {
		ensureEntities();

		original.save(entity);
		// An entity with an id is mirrored into the cache only if it passes the strainer. One that
		// still has no id after saving drops the whole cache, so the next read reloads it from the
		// original.
		if (entity.hasId()) {
			if (strainer.perform(entity)) {
				cache.save(entity);
			}
		} else {
			resetCache();
		}
	}

	@Override
	public synchronized void delete(@NonNull T entity) {
		ensureEntities();

		original.delete(entity);
		cache.delete(entity);
	}
}
