/*
 * Computes aggregate ProductsStats for a Specification using one of two strategies picked by a
 * factory method. One strategy folds the stats already stored on matching ProductLists. The other
 * counts matching Products by state itself. Both start from ProductsStats.empty() and combine
 * results with concat.
 */
package com.garranex.ini.services;

import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.domain.ProductsStats;

import java.util.List;

public abstract class ProductsStatService {

    public static ProductsStatService byProducts(DataProvider<Product> productRegistry) {
        return new ProductsBasedProductsStatService(productRegistry);
    }

    public static ProductsStatService byLists(DataProvider<ProductList> listDataProvider) {
        return new ListBasedProductsStatService(listDataProvider);
    }

    /**
     * Returns the combined stats of everything the specification selects. When nothing matches,
     * the result is ProductsStats.empty().
     */
    public abstract ProductsStats calc(Specification specification);


    private static class ListBasedProductsStatService extends ProductsStatService {
        private final DataProvider<ProductList> provider;

        public ListBasedProductsStatService(DataProvider<ProductList> provider) {
            this.provider = provider;
        }

        @Override
        public ProductsStats calc(Specification specification) {
            // This strategy adds up each list's stored stats, so it depends on those stats having
            // been set before, as the stat registry decorator does.
            List<ProductList> lists = provider.get(specification, Sorters.unsorted());

            ProductsStats stats = ProductsStats.empty();

            for (ProductList list : lists) {
                stats = stats.concat(list.getStats());
            }

            return stats;
        }
    }

    private static class ProductsBasedProductsStatService extends ProductsStatService {
        private final DataProvider<Product> provider;

        public ProductsBasedProductsStatService(DataProvider<Product> productRegistry) {
            this.provider = productRegistry;
        }

        @Override
        public ProductsStats calc(Specification specification) {
            // This strategy reads the products themselves, so its result does not depend on stats
            // stored on lists.
            List<Product> products = provider.get(specification, Sorters.unsorted());

            ProductsStats stats = ProductsStats.empty();

            for (Product product : products) {
                // Each product contributes a triple of (1, in-list flag, in-cart flag). For
                // example, an IN_CART product adds (1, 0, 1), and a product in any other state
                // than the two listed adds (1, 0, 0).
                stats = stats.concat(new ProductsStats(1L,
                        product.getState() == ProductStates.IN_LIST ? 1L : 0L,
                        product.getState() == ProductStates.IN_CART ? 1L : 0L
                ));
            }

            return stats;
        }
    }
}
