/*
 * Loads a bundle of entities into storage one type at a time. install fills Category, then
 * ProductList, then Product; for each type it takes the array the EntityCollection holds and saves
 * every item through the registry the RegistryFactory returns for that type.
 */
package com.garranex.ini.db;

import android.util.Log;

import com.garranex.ini.RegistryFactory;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.util.EntityCollection;

public class EntityInstaller
{
    private final RegistryFactory regFactory;

    public EntityInstaller(RegistryFactory regFactory) {
        this.regFactory = regFactory;
    }

    public void install(EntityCollection entities) {
        fillTable(Category.class, entities);
        fillTable(ProductList.class, entities);
        fillTable(Product.class, entities);
    }

    private <T extends Entity> void fillTable(Class<T> type, EntityCollection entities) {
        Log.d(getClass().getSimpleName(), String.format("Loading data to %s", type.getSimpleName()));

        T[] items = entities.arrayOf(type);
        Registry<T> reg = regFactory.get(type);

        for (T item : items) {
            reg.save(item);
        }
    }
}
