/*
 * Tells the MVP library that ProductsDeleteDialog has one presenter field, named presenter, and
 * shows how to create its value and how to store it back into the dialog.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProductsDeleteDialog$$PresentersBinder extends PresenterBinder<ProductsDeleteDialog> {
    @Override
    public List<PresenterField<ProductsDeleteDialog>> getPresenterFields() {
        List<PresenterField<ProductsDeleteDialog>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new presenterBinder());
        return  presenterFields;
    }

    public class presenterBinder extends PresenterField<ProductsDeleteDialog> {
        public presenterBinder() {
            // The field is declared with LOCAL type and a null tag; the last argument is the
            // presenter class the library works with.
            super("presenter", PresenterType.LOCAL, null, ProductsDeleteDialogPresenter.class);
        }

        @Override
        public void bind(ProductsDeleteDialog target, MvpPresenter presenter) {
            target.presenter = (ProductsDeleteDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductsDeleteDialog delegated) {
            // Returns a new presenter with no injected fields; the dialog fills in its
            // dependencies later, in getCommandReceiver.
            return new ProductsDeleteDialogPresenter();
        }
    }
}
