/*
 * Tells the Moxy MVP library how to fill ProductEditDialog's presenter field. It describes one
 * field named "presenter", creates a new ProductEditDialogPresenter when asked, and assigns it to
 * the dialog in bind.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProductEditDialog$$PresentersBinder extends PresenterBinder<ProductEditDialog> {
    @Override
    public List<PresenterField<ProductEditDialog>> getPresenterFields() {
        List<PresenterField<ProductEditDialog>> presenters = new ArrayList<>(1);
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<ProductEditDialog> {
        public presenterBinder() {
            // LOCAL type with a null tag, so the presenter belongs to this dialog rather than
            // being shared under a global tag.
            super("presenter", PresenterType.LOCAL, null, ProductEditDialogPresenter.class);
        }

        @Override
        public void bind(ProductEditDialog target, MvpPresenter presenter) {
            target.presenter=(ProductEditDialogPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductEditDialog delegated) {
            // Each request creates a new presenter; no existing instance is looked up here.
            return new ProductEditDialogPresenter();
        }
    }
}
