/*
 * Wraps an entity registry so each save or delete also records a Change for the entity's uid.
 * Recording happens only while active, which is true if a last sync date existed at construction
 * or after an AUTH_LOG_IN sync event. Reads pass straight through. saveChange reuses any stored
 * Change for the same uid and resets the entity's tracked changes afterwards. saveAll writes fresh
 * UPDATE changes through the collection modifier, and deleteAll records nothing.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.controllers.SyncActionListener;
import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ByUidSpecification;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Account;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.ChangeActions;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.EntityTypes;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangesRegistryDecorator<T extends Entity> implements Registry<T>, CollectionDataModifier<T>, SyncActionListener {
	private Registry<T> originalRegistry;
	private Registry<Change> changeRegistry;
	private Dao<Change, Integer> changesDao;
	private CollectionDataModifier<Change> changeCollectionModifier;
	private boolean active = false;
	/**
	 * Formatted with the type's simple class name in the constructor, for example
	 * "ChangesRegistryDecorator<Product>".
	 */
	private String TAG = "ChangesRegistryDecorator<%s>";
	private Class<T> type;

	public ChangesRegistryDecorator(
			Class<T> type,
			Registry<T> originalRegistry,
			Registry<Change> changeRegistry,
			CollectionDataModifier<Change> changeCollectionModifier,
			ORMLiteDbHelper helper,
			ApplicationSettings settings) {
		try {
			this.type = type;
			this.changeRegistry = changeRegistry;
			this.originalRegistry = originalRegistry;
			this.changesDao = helper.getDao(Change.class);
			this.changeCollectionModifier = changeCollectionModifier;
			this.TAG = String.format(this.TAG, type.getSimpleName());
			this.active = settings.getLastSyncDate() == null ? false : true;
		} catch (SQLException e) {
			// If the Dao lookup throws, the exception is only printed. The fields assigned after
			// it keep their defaults, which leaves active false and TAG unformatted.
			e.printStackTrace();
		}
	}

	@Override
	public List<T> get(
			Specification<T> spec,
			Sorter<T> sorter) {
		return this.originalRegistry.get(spec, sorter);
	}

	@Override
	public void save(@NonNull T entity) {
		// The original registry is written first, so a failed save records no change.
		this.originalRegistry.save(entity);
		this.saveChange(entity, ChangeActions.UPDATE);
	}

	@Override
	public void delete(@NonNull T entity) {
		this.originalRegistry.delete(entity);
		this.saveChange(entity, ChangeActions.DELETE);
	}

	public void saveChange(T entity, ChangeActions action) {
		if (!this.active) {
			return;
		}

		Log.i(this.TAG, String.format("Saving change log for entity %s...", entity));
		final Change change = this.ensureChange(entity, action);
		// On UPDATE, the stored delta is merged with the entity's current changes, and new keys
		// win. On DELETE, the delta becomes an empty object.
		if (action == ChangeActions.UPDATE) {
			change.setDelta(this.merge(change.getDelta(), entity.getChanges().toJson()));
		} else {
			change.setDelta(new JSONObject());
		}
		Log.i(this.TAG, String.format("Save change %s", change));
		this.changeRegistry.save(change.withCommitUid(null));

		// Runs after the change is stored, so the tracked changes just merged are cleared before
		// any later save reads them.
		entity.resetChanges();
	}

	private Change ensureChange(T entity, ChangeActions action) {
		// The first stored change with this uid is reused with the new action; otherwise a new
		// Change is made.
		final List<Change> entityChanges = this.changeRegistry.get(new ByUidSpecification<Change>(entity.getUid()), Sorters.unsorted());
		return entityChanges.isEmpty() ? new Change(action, entity) : entityChanges.get(0).withAction(action);
	}

	/**
	 * Same merge as in ChangeCollectionDataModifier: for example, {a:1} with {a:2,b:3} gives
	 * {a:2,b:3}, and a JSON error gives {}.
	 */
	private JSONObject merge(JSONObject target, JSONObject source) {
		JSONObject object;

		try {
			object = new JSONObject(target.toString());

			Iterator<String> it = source.keys();
			while (it.hasNext()) {
				String key = it.next();
				object.put(key, source.get(key));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			object = new JSONObject();
		}

		return object;
	}

	@Override
	public void onSyncEvent(SyncAction action, Account... accounts) {
		// Only AUTH_LOG_IN changes state here, and no event switches recording off.
		switch (action) {
			case AUTH_LOG_IN:
				this.active = true;
		}
	}

	@Override
	public void saveAll(List<T> entities) {
		// Builds new Change objects without looking up stored ones; merging with stored rows
		// happens in the collection modifier. Entity changes are not reset here.
		if (!this.active) {
			return;
		}

		List<Change> changes = new ArrayList<>();

		for (T entity : entities) {
			changes.add(new Change(
					ChangeActions.UPDATE,
					EntityTypes.named(this.type.getSimpleName()),
					entity.getUid()
			).withDelta(entity.getChanges().toJson()));
		}

		this.changeCollectionModifier.saveAll(changes);
	}

	@Override
	public void deleteAll(List<T> entities) {
		// do nothing
	}
}
