/*
 * Tells the arellomobile MVP library how to supply the fragment's presenter: one local field named
 * presenter, created fresh by providePresenter and stored into the fragment by bind.
 */
package com.garranex.ini;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.garranex.ini.presenters.ProductImageEditorPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProductImageEditorFragment$$PresentersBinder extends PresenterBinder<ProductImageEditorFragment> {
  @Override
  public List<PresenterField<ProductImageEditorFragment>> getPresenterFields() {
    List<PresenterField<ProductImageEditorFragment>> presenters = new ArrayList<>();
    presenters.add(new presenterBinder());
    return presenters;
  }

  public class presenterBinder extends PresenterField<ProductImageEditorFragment> {
    public presenterBinder() {
      super(
        "presenter",
        PresenterType.LOCAL,
        null,
        ProductImageEditorPresenter.class
      );
    }

    @Override
    public void bind(ProductImageEditorFragment target, MvpPresenter presenter) {
      // The cast relies on the library passing the presenter that providePresenter created.
      target.presenter = (ProductImageEditorPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ProductImageEditorFragment delegated) {
      return new ProductImageEditorPresenter();
    }
  }
}
