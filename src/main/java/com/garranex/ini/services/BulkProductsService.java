/*
 * Changes every product that matches a specification in two ways at once: a single bulk update or
 * delete through the modifier, and the matching Product objects read from the registry. Each
 * operation reads the matching products first and applies the bulk change. It then calls the
 * per-object counterpart on each loaded product. Finally it hands the products to the change
 * collection and returns them, except delete, which removes each one through the registry instead.
 */
package com.garranex.ini.services;

import com.garranex.ini.db.BulkDataModifier;
import com.garranex.ini.db.BulkDataModifier.SetValue;
import com.garranex.ini.db.CollectionDataModifier;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.List;

public class BulkProductsService {

    private final BulkDataModifier<Product> modifier;

    private final Registry<Product> productRegistry;

    private final CollectionDataModifier<Product> changeCollection;

    public BulkProductsService(BulkDataModifier<Product> modifier, Registry<Product> productRegistry,
        CollectionDataModifier<Product> changeCollection) {
        this.modifier = modifier;
        this.productRegistry = productRegistry;
        this.changeCollection = changeCollection;
    }

    public List<Product> push(Specification<Product> specification) {
        // The list is read before the bulk update, so it holds what the specification matched
        // before the state changed.
        List<Product> products = productRegistry.get(specification, Sorters.<Product>unsorted());
        modifier.update(specification, SetValue.set("state", ProductStates.IN_LIST));
        for (Product product : products) {
            product.switchStateTo(ProductStates.IN_LIST);
        }
        changeCollection.saveAll(products);
        return products;
    }

    public List<Product> reset(Specification<Product> spec) {
        List<Product> products = productRegistry.get(spec, Sorters.<Product>unsorted());
        // Besides the state, the quantity value is set as written; resetState is then called on
        // each loaded object.
        modifier.update(spec, SetValue.set("state", ProductStates.PENDING),
            SetValue.set("quantity", "`default_quantity`"));
        for (Product product : products) {
            product.resetState();
        }
        changeCollection.saveAll(products);
        return products;
    }

    public List<Product> done(Specification<Product> spec) {
        List<Product> products = productRegistry.get(spec, Sorters.<Product>unsorted());
        // Unlike reset, this also increments purchase_count by one, and it calls purchase on each
        // object instead of resetState.
        modifier.update(spec, SetValue.set("state", ProductStates.PENDING),
            SetValue.set("quantity", "`default_quantity`"),
            SetValue.set("purchase_count", "`purchase_count` + 1"));
        for (Product product : products) {
            product.purchase();
        }
        changeCollection.saveAll(products);
        return products;
    }

    public List<Product> delete(Specification<Product> spec) {
        List<Product> products = productRegistry.get(spec, Sorters.<Product>unsorted());
        // Bulk-deletes first, then deletes each loaded product through the registry. The returned
        // list still holds the deleted objects, and nothing goes to the change collection.
        modifier.delete(spec);
        for (Product product : products) {
            productRegistry.delete(product);
        }
        return products;
    }
}
