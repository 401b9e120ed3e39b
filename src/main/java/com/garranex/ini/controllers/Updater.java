/*
 * Applies a remote commit of changes to the local registries and builds outgoing change lists for
 * sync. apply splits a commit into updates and deletes, orders them by entity type, converts each
 * delta to an Entity, saves or deletes it through the registry keyed by the change's type name,
 * then notifies the controller once per entity class it received. install imports a market list's
 * plain text as new entities and returns a commit that describes them. collectInitChanges and
 * collectFixChanges both pass entities through fromEntities, which wraps each one as an UPDATE
 * Change carrying a JSON delta.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Converter;
import com.garranex.ini.Factory;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.JsonSerializer;
import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.db.DataModifier;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.ChangeActions;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.util.EntityCollection;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.ChangeDto;
import com.garranex.ini.dto.EntityDto;
import com.garranex.ini.presenters.MarketList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Updater {
	public static final String TAG = "Updater";

	private final GlobalFactory globals;
	private final Controller controller;
	private final Factory<EntityDataCollector> collectorFactory;
	private final Factory<Converter<EntityDto, Entity>> converterFactory;
	private final JsonSerializer<EntityDto> serializer;
	private final ApplicationSettings settings;

	/**
	 * Keyed by type name: apply looks registries up by the raw change.type string, and
	 * collectInitChanges by simple class name, so both spellings must match the keys. The
	 * constructor replaces this initial empty map.
	 */
	private Map<String, Registry> regs = new HashMap<>();

	public Updater(
			Factory<EntityDataCollector> collectorFactory,
			Factory<Converter<EntityDto, Entity>> converterFactory,
			Map<String, Registry> registries,
			ApplicationSettings settings,
			GlobalFactory globals) {
		this.globals = globals;
		this.settings = settings;
		this.controller = globals.getController();
		this.converterFactory = converterFactory;
		this.collectorFactory = collectorFactory;
		this.serializer = globals.getSerializer(EntityDto.class);
		this.regs = registries;
	}

	/**
	 * Strictly more than this many changes, for example 11, sends UPDATE_PROCEED before any work
	 * starts; 10 or fewer do not.
	 */
	public static final int NON_BLOCKING_CHANGES_NUMBER = 10;

	/**
	 * Synchronized, so concurrent calls on the same Updater apply their commits one at a time.
	 */
	public synchronized void apply(ChangeCommit commit) {
		final List<ChangeDto> changes = commit.getChanges();
		if (changes.size() > NON_BLOCKING_CHANGES_NUMBER) {
			controller.notify(SyncAction.UPDATE_PROCEED);
		}

		final List<ChangeDto> updates = new ArrayList<>();
		final List<ChangeDto> deletes = new ArrayList<>();
		for (ChangeDto change : changes) {
			// The action must equal the lowercased enum name exactly. These are the same "update"
			// and "delete" keys that DataModifierWrapper uses, and a change with any other action
			// is dropped without a log entry.
			if (change.action.equals(ChangeActions.UPDATE.toString().toLowerCase())) {
				updates.add(change);
			} else if (change.action.equals(ChangeActions.DELETE.toString().toLowerCase())) {
				deletes.add(change);
			}
		}

		// sort changes: updates by entity type, deletes in reverse type order
		Collections.sort(updates, new Comparator<ChangeDto>() {
			@Override
			public int compare(ChangeDto lhs, ChangeDto rhs) {
				return EntityTypes.named(lhs.type).compareTo(EntityTypes.named(rhs.type));
			}
		});

		Collections.sort(deletes, new Comparator<ChangeDto>() {
			@Override
			public int compare(ChangeDto lhs, ChangeDto rhs) {
				// Negating the comparison reverses the update order, so the type saved first is
				// deleted last.
				return EntityTypes.named(lhs.type).compareTo(EntityTypes.named(rhs.type)) * -1;
			}
		});

		final EntityCollection entities = new EntityCollection();

		// Every update runs before any delete.
		final List<ChangeDto> sorted = new ArrayList<>();
		sorted.addAll(updates);
		sorted.addAll(deletes);

		for (ChangeDto change : sorted) {
			try {
				// The converter is chosen by the delta's runtime class.
				Entity entity = converterFactory.get(change.delta.getClass()).convert(change.delta);
				entity.resetChanges();

				// The entity is collected before the registry action, so it still appears in the
				// notifications below if the save or delete throws.
				entities.add(entity);

				new DataModifierWrapper<>(regs.get(change.type)).getAction(change.action).perform(entity);
			} catch (Exception e) {
				// A failing change is only logged, and the loop carries on with the remaining
				// changes.
				Log.e(TAG, String.format("Can not apply change %s : %s", change, e.getMessage()));
			}
		}

		// Each notification fires only when at least one entity of that class was converted.
		// Invitations are reported under IssueAction.
		if (entities.has(Category.class)) {
			controller.notify(CategoryAction.REMOTE_CHANGE, entities.arrayOf(Category.class));
		}

		if (entities.has(Product.class)) {
			controller.notify(ProductAction.REMOTE_CHANGE, entities.arrayOf(Product.class));
		}

		if (entities.has(ProductList.class)) {
			controller.notify(ProductListAction.REMOTE_CHANGE, entities.arrayOf(ProductList.class));
		}

		if (entities.has(Invitation.class)) {
			controller.notify(IssueAction.REMOTE_CHANGE, entities.arrayOf(Invitation.class));
		}

		// UPDATED is always sent at the end, even when the commit was empty or every change
		// failed.
		controller.notify(SyncAction.UPDATED);
	}

	/**
	 * The loader is initialised with every existing list and category before it parses the text.
	 * The new entities go through the entity installer rather than through regs, and the three
	 * REMOTE_CHANGE notifications carry no entities. The returned commit marks all new entities as
	 * updates, dated with the last sync date.
	 */
	public ChangeCommit install(MarketList marketList) {
		PlainTextProductLoader importer = globals.newPlainTextProductLoader();
		importer.init(globals.getListsRegistry().get(Specifications.all(), Sorters.unsorted()), globals.getCategoryRegistry().get(Specifications.all(), Sorters.unsorted()));
		importer.parseText(marketList.getContent());

		globals.newEntityInstaller().install(importer.getNewEntities());

		controller.notify(CategoryAction.REMOTE_CHANGE);
		controller.notify(ProductListAction.REMOTE_CHANGE);
		controller.notify(ProductAction.REMOTE_CHANGE);

		controller.notify(MarketAction.ORDER_COMPLETED);
		controller.showListInstalledNotification();

		return globals.newCommitBuilder().update(importer.getNewEntities().all()).withDate(settings.getLastSyncDate()).build();
	}

	/**
	 * Keeps input order. Each entity becomes an UPDATE change with a null commit uid, and its
	 * delta is the JSON of a DTO built from the entity.
	 */
	private List<Change> fromEntities(List<Entity> entities) {
		final List<Change> changes = new ArrayList<>();

		for (Entity entity : entities) {
			final EntityTypes type = EntityTypes.valueOf(entity);

			Change change = new Change(ChangeActions.UPDATE, type, entity.getUid()).withCommitUid(null);
			change.setDelta(serializer.toJson(globals.newDtoBuilder(type).build(entity.getUid()).fromEntity(entity).get()));
			changes.add(change);
		}

		return changes;
	}

	/**
	 * Gathers every Product, Category, ProductList and Invitation, in that order. This requires
	 * regs to hold an entry under each of those simple class names.
	 */
	public List<Change> collectInitChanges() {
		final List<Entity> entities = new ArrayList<>();

		entities.addAll(regs.get(Product.class.getSimpleName()).get(Specifications.all(), Sorters.unsorted()));
		entities.addAll(regs.get(Category.class.getSimpleName()).get(Specifications.all(), Sorters.unsorted()));
		entities.addAll(regs.get(ProductList.class.getSimpleName()).get(Specifications.all(), Sorters.unsorted()));
		entities.addAll(regs.get(Invitation.class.getSimpleName()).get(Specifications.all(), Sorters.unsorted()));

		return fromEntities(entities);
	}

	/**
	 * Rebuilds non-delete changes from current local state. Each delta uid is re-read through the
	 * collector for the class named by the change type, so a uid missing locally adds no change.
	 */
	public List<Change> collectFixChanges(ChangeCommit commit) {
		Log.d(getClass().getSimpleName(), "Collecting fix commit...");

		final List<Change> changes = new ArrayList<>();

		for (ChangeDto changeDto : commit.getChanges()) {
			// Unlike apply, this comparison ignores case.
			if (changeDto.action.equalsIgnoreCase(ChangeActions.DELETE.toString())) {
				continue;
			}

			final List<Entity> entities = collectorFactory.get(type(changeDto.type)).get(EntitySpecifications.byUid(changeDto.delta.uid));
			changes.addAll(fromEntities(entities));
		}

		return changes;
	}

	/**
	 * The name must be the exact, case-sensitive simple class name in com.garranex.ini.domain; an
	 * unknown name becomes a RuntimeException.
	 */
	private static <T extends Entity> Class<T> type(String type) {
		try {
			return (Class<T>) Class.forName("com.garranex.ini.domain." + type);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private interface UpdaterAction<T> {
		public void perform(T entity);
	}

	/**
	 * Maps "update" to save and "delete" to delete on the wrapped modifier. getAction returns null
	 * for any other key.
	 */
	private class DataModifierWrapper<T> {
		private final Map<String, UpdaterAction<T>> actions = new HashMap<>();

		public DataModifierWrapper(final DataModifier<T> modifier) {
			this.actions.put("update", new UpdaterAction<T>() {
				@Override
				public void perform(T entity) {
					modifier.save(entity);
				}
			});
			this.actions.put("delete", new UpdaterAction<T>() {
				@Override
				public void perform(T entity) {
					modifier.delete(entity);
				}
			});
		}

		public UpdaterAction<T> getAction(String action) {
			return this.actions.get(action);
		}
	}
}
