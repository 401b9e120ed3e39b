/*
 * Writes batches of Change rows to the change table through an ORMLite Dao. saveAll replaces
 * stored rows that share uids with the batch: it reads them, deletes them, merges each old delta
 * under the new one, and inserts the whole batch. deleteAll removes rows by uid. Both methods
 * print and swallow SQLExceptions.
 */
package com.garranex.ini.db;

import android.util.Log;

import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.Entity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCollectionDataModifier implements CollectionDataModifier<Change> {

	private Dao<Change, Integer> changesDao;

	public ChangeCollectionDataModifier(ORMLiteDbHelper databaseHelper) {
		try {
			// A failure to obtain the Dao is rethrown unchecked, so no instance exists without
			// one.
			this.changesDao = databaseHelper.getDao(Change.class);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Linear search by uid; returns null when nothing matches.
	 */
	private Change find(List<Change> changes, UUID uid) {
		for (Change change : changes) {
			if (change.getUid().equals(uid)) {
				return change;
			}
		}

		return null;
	}

	/**
	 * Copies target by reparsing its text, then lets source keys overwrite it. For example,
	 * {a:1,b:2} merged with {b:3} gives {a:1,b:3}. A JSON error yields an empty object.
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
	public void saveAll(List<Change> entities) {
		// The uid list below must not be empty, because the last character is cut off to drop the
		// trailing comma.
		if (entities.isEmpty()) {
			return;
		}

		try {
			final String selectQuery = "SELECT * FROM change WHERE uid IN (%s)";
			final String deleteQuery = "DELETE FROM change WHERE uid IN (%s)";
			String uids = "";
			for (Entity entity : entities) {
				uids += String.format("'%s',", entity.getUid());
			}

			// For example, "'u1','u2'," becomes "'u1','u2'".
			uids = uids.substring(0, uids.length() - 1);

			// Existing rows are read before the delete so their deltas can still be merged.
			List<Change> oldChanges = changesDao.queryRaw(
					String.format(selectQuery, uids),
					this.changesDao.getRawRowMapper()
			).getResults();

			changesDao.executeRaw(String.format(deleteQuery, uids));

			for (Change entity : entities) {
				Change sameChange = find(oldChanges, entity.getUid());
				// When no stored row shares the uid, the incoming delta is kept as is.
				entity.setDelta(sameChange != null ? merge(sameChange.getDelta(), entity.getDelta()) : entity.getDelta());
			}

			Log.d(getClass().getSimpleName(), String.format("Saving %s changes", entities.size()));
			changesDao.create(entities);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAll(List<Change> entities) {
		if (entities.isEmpty()) {
			return;
		}

		try {
			String uids = "";
			for (Entity entity : entities) {
				uids += String.format("'%s',", entity.getUid());
			}

			uids = uids.substring(0, uids.length() - 1);

			final String deleteQuery = "DELETE FROM change WHERE uid IN (%s)";
			Log.d(getClass().getSimpleName(), String.format("Deleting changes via query: %s", String.format(deleteQuery, uids)));
			changesDao.executeRaw(String.format(deleteQuery, uids));
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
}
