/*
 * Static factories that build the product filters, each creating new specifications per call.
 * shoppingListProducts combines the shopping-state test with the active-list join using and.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;

public class ProductSpecifications {

    public static ActiveListsProductsSpecification activeListsProducts() {
        return new ActiveListsProductsSpecification();
    }

    public static FavoritesSpecification favoriteProducts() {
        return new FavoritesSpecification();
    }

    public static AndSpecification<Product> shoppingListProducts() {
        // A product passes only if its state is active and its list is active. The state test runs
        // first, so the list is not read for other products.
        return Specifications.and(new ShoppingListSpecification(), activeListsProducts());
    }

    public static ProductStateSpecification products(ProductStates state) {
        return new ProductStateSpecification(state);
    }

    public static PatternSpecification<Product> productsLike(String pattern) {
        return new PatternSpecification.ProductPatternSpecification(pattern);
    }

    public static ListProductsSpecification listProducts(ProductList list) {
        // Keeps only the list id, read at this point.
        return new ListProductsSpecification(list.getId());
    }

    public static ProductLocalImageSpecification localImages() {
        return new ProductLocalImageSpecification();
    }

    public static NotPublishedListProductsSpecification notPublishedLists() {
        return new NotPublishedListProductsSpecification();
    }
}
