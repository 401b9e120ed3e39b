/*
 * Tells the MVP library about the presenter field of ProductListEditDialog. getPresenterFields
 * returns a single PresenterField for it. Its providePresenter creates a new
 * ProductListEditDialogPresenter, and its bind writes that presenter into the dialog's
 * package-visible presenter field.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProductListEditDialog$$PresentersBinder extends PresenterBinder<ProductListEditDialog> {

  @Override
  public List<PresenterField<ProductListEditDialog>> getPresenterFields() {
    List<PresenterField<ProductListEditDialog>> result = new ArrayList<>();

    result.add(new presenterBinder());
    return result;
  }

  
  public class presenterBinder extends PresenterField<ProductListEditDialog> {
    public presenterBinder() {
      // LOCAL type with a null tag: the presenter is kept per dialog instance instead of being
      // shared under a global tag.
      super("presenter", PresenterType.LOCAL, null, ProductListEditDialogPresenter.class);
    }
  
    @Override
    public void bind(ProductListEditDialog target, MvpPresenter presenter) {
      // The cast holds because providePresenter only ever creates ProductListEditDialogPresenter.
      target.presenter = (ProductListEditDialogPresenter) presenter;
    }
  
    @Override
    public MvpPresenter<?> providePresenter(ProductListEditDialog delegated) {
      return new ProductListEditDialogPresenter();
    }
  }
}
