/*
 * Tells Moxy which presenter field ProductListDeleteDialog has and how to fill it.
 * getPresenterFields returns one entry for the field named presenter, of LOCAL type with no tag.
 * providePresenter creates a new ProductListDeleteDialogPresenter, and bind assigns it to the
 * dialog's field.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProductListDeleteDialog$$PresentersBinder extends PresenterBinder<ProductListDeleteDialog> {

    @Override
    public List<PresenterField<ProductListDeleteDialog>> getPresenterFields() {
        List<PresenterField<ProductListDeleteDialog>> presenters = new ArrayList<>();

        presenters.add(new presenterBinder());
        return presenters;
    }


    public class presenterBinder extends PresenterField<ProductListDeleteDialog> {
    
        public presenterBinder() {
            // The name must match the dialog's field; LOCAL keeps the presenter tied to this
            // dialog instead of shared.
            super("presenter", PresenterType.LOCAL, null, ProductListDeleteDialogPresenter.class);
        }
    
        @Override
        public void bind(ProductListDeleteDialog target, MvpPresenter presenter) {
            target.presenter = (ProductListDeleteDialogPresenter) presenter;
        }
    
        @Override
        public MvpPresenter<?> providePresenter(ProductListDeleteDialog target) {
            return new ProductListDeleteDialogPresenter();
        }
    };
}
