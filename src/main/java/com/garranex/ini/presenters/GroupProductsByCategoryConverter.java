/*
 * Inserts a category before each product whose category uid differs from the last product's. Other
 * objects pass through and keep the current category, so [p1 of c1, p2 of c1, p3 of c2] becomes
 * [c1, p1, p2, c2, p3].
 */
package com.garranex.ini.presenters;

import com.garranex.ini.Converter;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups products by category
 */
public class GroupProductsByCategoryConverter implements Converter<List, List> {
    @Override
    public List convert(List objects) {
        List items = new ArrayList();

        Category category = null;
        for (Object object : objects) {
            if (object instanceof Product) {
                Product product = (Product) object;
                if (category == null || !category.getUid().equals(product.getCategory().getUid())) {
                    category = product.getCategory();
                    items.add(category);
                }
            }

            items.add(object);
        }

        return items;
    }
}
