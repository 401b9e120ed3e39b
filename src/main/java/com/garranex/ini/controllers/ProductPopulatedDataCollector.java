/*
 * Fetches products matching a specification from the registry, unsorted. Each product is expanded
 * into three entities in a fixed order: the product, its category and its list.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.RankableEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductPopulatedDataCollector implements EntityDataCollector<Product> {
    private Registry<Product> registry;

    public ProductPopulatedDataCollector(Registry<Product> registry) {
        this.registry = registry;
    }

    @Override
    public List<Entity> get(Specification<Product> spec) {
        List<Product> products = registry.get(spec, Sorters.<Product>unsorted());
        List<Entity> entities = new ArrayList<>();

        for (Product p : products) {
            // A category or list shared by several products is added once per product, so the
            // result holds exactly three entries per product and can repeat entities.
            entities.addAll(Arrays.asList(new RankableEntity[]{p, p.getCategory(), p.getList()}));
        }

        return entities;
    }
}
