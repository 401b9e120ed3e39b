/*
 * Keeps entities of one type in an ORMLite table and serves them through the Registry interface.
 * get first asks the QueryFactory to turn the specification into an SQL query and falls back to
 * Specifications.filter on the DAO when it cannot, then sorts the result in memory. save updates
 * or creates depending on whether the entity has an id, and every SQLException is rethrown
 * unchecked.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Unsorted;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Entity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class DaoRegistry<T extends Entity> implements Registry<T>
{
    private static final String TAG = "DaoRegistry";
    private final Dao<T, Integer> entities;
    private final QueryFactory factory;

    private final String typeName;

    public DaoRegistry(Class<T> type, OrmLiteSqliteOpenHelper helper, QueryFactory factory, boolean withCache) {
        this.factory = factory;

        typeName = type.getSimpleName();

        try {
            entities = helper.getDao(type);
            // withCache switches ORMLite's object cache on or off for this DAO; failing to get the
            // DAO aborts construction with CannotCreateORMLiteDaoException.
            entities.setObjectCache(withCache);
        }
        catch (SQLException e) {
            throw new CannotCreateORMLiteDaoException(type, e);
        }
    }

    @Override
    public List<T> get(@NonNull Specification<T> spec, @NonNull Sorter<T> sorter) {

        Log.d(TAG, String.format("Load %ss %s %s", typeName, spec, sorter));

        List<T> r;
        try {
            r = factory.make(entities.queryBuilder(), spec).query();
        } catch (QueryFactory.SpecificationStatementConvertException e) {
            r = Specifications.filter(entities, spec);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // Unsorted skips sorting entirely; any other sorter is applied here as a comparator, so
        // ordering never reaches the SQL query.
        if (!(sorter instanceof Unsorted)) {
            Collections.sort(r, sorter);
        }

        return r;
    }

    @Override
    public void save(@NonNull T entity) {

        Log.d(TAG, String.format("Save %s %s", typeName, entity));

        try {
            // An entity with an id is treated as already stored and updated; one without is
            // inserted.
            if (entity.hasId()) {
                entities.update(entity);
            }
            else {
                entities.create(entity);
            }
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void delete(@NonNull T entity) {

        Log.d(TAG, String.format("Delete %s %s", typeName, entity));

        try {
            entities.delete(entity);
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

}
