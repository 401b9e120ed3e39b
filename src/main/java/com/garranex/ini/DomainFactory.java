/*
 * Creates and copies domain entities, filling in missing parts from the registries, resources and
 * ranking services that GlobalFactory supplies. New lists and categories get their names from
 * string resources and are placed at the end of their ranking. A product falls back to the
 * first-ranked list and the default category when its blank has neither.
 */
package com.garranex.ini;

import android.content.res.Resources;

import com.garranex.ini.db.sorters.SortByProductAndCategoryRanks;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.db.specs.CategoryNameSpecification;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.util.EntityCollection;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DomainFactory {

    private final GlobalFactory globals;
    private final Resources res;

    public DomainFactory(GlobalFactory globals) {
        this.globals = globals;
        // Resources are taken once here.
        this.res = globals.getResources();
    }

    /**
     * Uses the blank's list if it has one; otherwise it takes the first list by rank, and creates
     * a new list when the registry holds none. The category comes from the blank or, failing that,
     * from getDefaultCategory.
     */
    public Product newProduct(ProductBlank blank) {
        ProductList list;
        if (blank.hasList()) {
            list = blank.getList();
        } else {
            List<ProductList> lists = globals.getListsRegistry().get(Specifications.<ProductList>all(), Sorters.<ProductList>sortByRank());
            if (lists.isEmpty()) {
                list = newProductList();
            } else {
                list = lists.get(0);
            }
        }
        Category category;
        if (blank.hasCategory()) {
            category = blank.getCategory();
        } else {
            category = getDefaultCategory();
        }
        return new Product(blank.getName(), category, list);
    }

    public ProductList newProductList() {
        final DateFormat dateFormat = globals.getDateFormat();
        final DateFormat timeFormat = globals.getTimeFormat();
        final Date date = new Date();
        // The name is built from a resource format filled with the current date and time, in the
        // formats that GlobalFactory supplies.
        final String name = res.getString(R.string.new_product_list_name_format, dateFormat.format(date), timeFormat.format(date));

        final ProductList list = new ProductList(name, true);
        globals.newProductListRankingService().placeToEnd(list, new AllSpecification<ProductList>());
        return list;
    }

    /**
     * Looks up categories named with the localized other-category string. If none exist, a new one
     * is created and ranked last; otherwise the first match is used. The lookup is unsorted, so
     * when there are several matches the pick depends on registry order.
     */
    public Category getDefaultCategory() {
        String OTHER = res.getString(R.string.other_category_name);
        final List<Category> others = globals.getCategoryRegistry().get(new CategoryNameSpecification(OTHER), Sorters.<Category>unsorted());
        Category category;
        if (others.isEmpty()) {
            category = new Category(OTHER);
            globals.newCategoryRankingService().placeToEnd(category, new AllSpecification<Category>());
        } else {
            category = others.get(0);
        }
        return category;
    }

    /**
     * Copies the list once and points every product copy at that single list copy, keeping product
     * and category rank order. The list copy keeps the source name and, unlike in copyOf, is not
     * passed to a ranking service.
     */
    public EntityCollection duplicateList(ProductList list) {
        EntityCollection result = new EntityCollection();
        final List<ProductList> copyOfList = Collections.singletonList(list.copy());
        final List<Product> products = globals.getProductRegistry().get(ProductSpecifications.listProducts(list), new SortByProductAndCategoryRanks());
        List<Product> copyOfProducts = new ArrayList<>();
        for (Product p: products) {
            copyOfProducts.add(p.copy(copyOfList.get(0)));
        }
        result.addAll(Product.class, copyOfProducts);
        result.addAll(ProductList.class, copyOfList);
        return result;
    }

    /**
     * Copies every product of list onto target, ordered by product and category rank.
     */
    public List<Product> copyListProducts(ProductList list, ProductList target) {
        List<Product> products = new ArrayList<>();
        for (Product product: globals.getProductRegistry().get(ProductSpecifications.listProducts(list), new SortByProductAndCategoryRanks())) {
            products.add(product.copy(target));
        }
        return products;
    }

    public ProductList copyOf(ProductList list) {
        // The source name is passed into the copy format resource to form the new name, and the
        // copy is then ranked after all existing lists.
        final ProductList copy = list.copy().withName(res.getString(R.string.copy_product_list_format, list.getName()));
        globals.newProductListRankingService().placeToEnd(copy, new AllSpecification<ProductList>());
        return copy;
    }
}
