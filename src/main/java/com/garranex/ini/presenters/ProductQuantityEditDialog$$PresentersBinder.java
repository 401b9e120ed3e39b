/*
 * Supplies the presenter framework with the one presenter slot of the quantity edit dialog.
 * getPresenterFields returns a single field descriptor, which creates a new presenter when asked
 * and writes the instance it is given into the dialog's presenter field.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

// Generated code from Moxy. Do not modify!

public class ProductQuantityEditDialog$$PresentersBinder extends PresenterBinder<ProductQuantityEditDialog> {
    @Override
    public List<PresenterField<ProductQuantityEditDialog>> getPresenterFields() {
        List<PresenterField<ProductQuantityEditDialog>> presenters = new ArrayList<>();
        presenters.add(new presenterBinder());

        return presenters;
    }


    public class presenterBinder extends PresenterField<ProductQuantityEditDialog> {
        public presenterBinder() {
            // Registered under the field name "presenter" as a LOCAL presenter with a null tag,
            // and tied to ProductQuantityEditDialogPresenter as its class.
            super("presenter", PresenterType.LOCAL, null, ProductQuantityEditDialogPresenter.class);
        }

        @Override
        public void bind(ProductQuantityEditDialog target, MvpPresenter presenter) {
            // The cast needs the framework to pass a ProductQuantityEditDialogPresenter, which is
            // what providePresenter below returns.
            target.presenter= (ProductQuantityEditDialogPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductQuantityEditDialog delegated) {
            return new ProductQuantityEditDialogPresenter();
        }
    }
}
