/*
 * Keeps a badge in step with statistics computed over the active product lists. init computes the
 * badge once, and later product or product-list changes recompute it only when the action is a
 * modification. Both listener paths funnel into update, so the badge is set from a fresh full
 * calculation and is not adjusted by the changed items.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.db.specs.ProductListSpecifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.ProductsStatService;

public class ShoppingButtonPresenter implements Initializable, ProductChangeListener, ProductListChangeListener {
    private final ProductsStatsBadgePresenter badgePresenter;
    private final ProductsStatService service;

    public ShoppingButtonPresenter(ProductsStatsBadgePresenter badgePresenter, ProductsStatService service) {
        this.badgePresenter = badgePresenter;
        this.service = service;
    }

    @Override
    public void init() {
        update();
    }

    public void update() {
        badgePresenter.set(service.calc(ProductListSpecifications.activeLists()));
    }

    @Override
    public void onProductChange(ProductAction action, Product ... products) {
        // The passed products are ignored, and any modifying action triggers a full recount.
        if (action.isModification()) {
            update();
        }
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList ... productLists) {
        if (action.isModification()) {
            update();
        }
    }
}
