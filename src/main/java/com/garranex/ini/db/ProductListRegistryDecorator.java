/*
 * Wraps another ProductList registry so that deleting a list also deletes its products. Reads and
 * saves pass straight through to the wrapped registry.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.BulkProductsService;

import java.util.List;

public class ProductListRegistryDecorator implements Registry<ProductList> {

    private Registry<ProductList> origin;
    private BulkProductsService productService;

    public ProductListRegistryDecorator(BulkProductsService productService, Registry<ProductList> origin) {

        this.origin = origin;
        this.productService = productService;
    }

    @Override
    public List<ProductList> get(Specification<ProductList> specification, Sorter<ProductList> sorter) {
        return origin.get(specification, sorter);
    }

    @Override
    public void save(@NonNull ProductList entity) {
        origin.save(entity);
    }

    @Override
    public void delete(@NonNull ProductList entity) {
        Log.i("ProductListRegDecorator",
                String.format("Delete all products of list %s", entity));
        // The products are deleted first, through the bulk service and a spec that selects this
        // list's products. If that call throws, the list itself is not deleted.
        productService.delete(ProductSpecifications.listProducts(entity));
        origin.delete(entity);
    }
}
