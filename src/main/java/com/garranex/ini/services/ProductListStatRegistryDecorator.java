/*
 * Wraps a ProductList registry and attaches ProductsStats (product total, in-list count and
 * in-cart count) to lists. The first get runs an extra grouped SQL query over the same filter and
 * fills stats on the returned lists, then sets a flag. Later gets return whatever the wrapped
 * registry returns, with no stats query. Product change events recompute stats through
 * ProductsStatService for the affected lists. save and delete only delegate.
 */
package com.garranex.ini.services;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.db.ORMLiteDbHelper;
import com.garranex.ini.db.ORMLiteQueryFactory;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductsStats;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProductListStatRegistryDecorator implements Registry<ProductList>, ProductChangeListener {

    private static final String TAG = "ProductListStatRegistry";
    private final ORMLiteDbHelper helper;
    private final Registry<ProductList> original;
    /**
     * Used only by onProductChange to recompute a list's stats from its products.
     */
    private ProductsStatService service;

    /**
     * Becomes true only after a stats load finishes without SQLException. A failed load leaves it
     * false, so the next get tries again.
     */
    private boolean initialized = false;

    public ProductListStatRegistryDecorator(Registry<ProductList> listRegistry,
                                            ProductsStatService productsStatService, ORMLiteDbHelper helper) {
        this.original = listRegistry;
        this.service = productsStatService;
        this.helper = helper;
    }

    @Override
    public List<ProductList> get(Specification spec, Sorter sorter) {
        List<ProductList> list;
        if (initialized) {
            list = original.get(spec, sorter);
        } else {
            try {

                Log.d(TAG, "Load ProductList Stats "+spec);

                Dao<Product, Integer> productDao = helper.getDao(Product.class);
                Dao<ProductList, Integer> listDao = helper.getDao(ProductList.class);

                // The lists come from the wrapped registry first. The stats query below applies
                // the same spec, so its rows cover the same lists.
                list = original.get(spec, sorter);

                QueryBuilder<ProductList, Integer> qb = listDao.queryBuilder();
                ORMLiteQueryFactory queryFactory = new ORMLiteQueryFactory(helper);
                // Applies the spec's filter to the list query builder before the join is added.
                queryFactory.make(qb, spec);

                // The left join keeps lists with no products, which then count 0. Each row is
                // [list id, total, IN_LIST count, IN_CART count] as strings. For example, list 7
                // holding three products, two IN_LIST and one IN_CART, gives ["7","3","2","1"].
                List<String[]> results = qb.leftJoin(productDao.queryBuilder())
                        .selectRaw("list.id", "count(product.id)",
                                "count(case when product.state = 'IN_LIST' then 1 else NULL end)",
                                "count(case when product.state = 'IN_CART' then 1 else NULL end)")
                        .groupByRaw("list.id")
                        .queryRaw().getResults();

                // Rows are matched to lists by comparing the id as a string. A list with no
                // matching row keeps whatever stats it already had.
                for (ProductList productList : list) {
                    for (String[] res : results) {
                        if (res[0].equals(String.valueOf(productList.getId()))) {
                            productList.setStats(new ProductsStats(Long.valueOf(res[1]),
                                    Long.valueOf(res[2]),
                                    Long.valueOf(res[3])
                            ));
                            break;
                        }
                    }
                }

                initialized = true;
            } catch (SQLException e) {
                // Rethrows as unchecked, carrying only the SQL error message.
                throw new RuntimeException(String.format("Can't load ProductLists: %s", e.getMessage()));
            }
        }

        return list;
    }

    @Override
    public void save(@NonNull ProductList productList) {
        original.save(productList);
    }

    @Override
    public void delete(@NonNull ProductList productList) {
        original.delete(productList);
    }

    @Override
    public void onProductChange(ProductAction action, Product... products) {

        // Actions that do not modify products leave stats unchanged.
        if (!action.isModification()) {
            return;
        }

        List<ProductList> lists = new ArrayList<>();

        // Edits and remote changes recompute stats for every list. Other modifications look up
        // only the list of each passed product, by id.
        if (action == ProductAction.EDITED
                || action == ProductAction.REMOTE_CHANGE) {
            lists.addAll(original.get(Specifications.all(), Sorters.unsorted()));
        } else {
            for (Product updatedProduct : products) {
                lists.addAll(original.get(EntitySpecifications.byId(updatedProduct.getList().getId()), Sorters.unsorted()));
            }
        }

        // A list can appear more than once when several changed products share it. The contains
        // check, which relies on ProductList.equals, recalculates each list only once.
        List<ProductList> updated = new ArrayList<>();
        for (ProductList list : lists) {

            if (!updated.contains(list)) {
                Log.d(TAG, "Update Stats of "+list);
                list.setStats(service.calc(ProductSpecifications.listProducts(list)));
                updated.add(list);
            }
        }
    }
}
