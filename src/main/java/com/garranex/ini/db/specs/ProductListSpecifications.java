/*
 * Static factories for product list filters: active lists, lists with local images, and lists
 * whose market uid is empty.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.ProductList;

public class ProductListSpecifications {
    public static ActiveListsSpecification<ProductList> activeLists() {
        return new ActiveListsSpecification();
    }

    public static ProductListLocalImageSpecification localImages() {
        return new ProductListLocalImageSpecification();
    }

    public static NotPublishedListsSpecification notPublished() {
        return new NotPublishedListsSpecification();
    }
}
