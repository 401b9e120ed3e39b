/*
 * Tells the MVP library how to fill CategoryDeleteDialog's presenter field: one LOCAL field named
 * "presenter" of type CategoryDeleteDialogPresenter, created new by providePresenter and stored
 * into the dialog by bind.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CategoryDeleteDialog$$PresentersBinder extends PresenterBinder<CategoryDeleteDialog> {
  
  @Override
  public List<PresenterField<CategoryDeleteDialog>> getPresenterFields() {
    // The anonymous ArrayList adds its single binder in an instance initializer.
    return new ArrayList<PresenterField<CategoryDeleteDialog>>() {
      {
        add(new presenterBinder());
      }
    };
  }
  
  public class presenterBinder extends PresenterField<CategoryDeleteDialog> {
    
    public presenterBinder() {
      super("presenter", PresenterType.LOCAL, null, CategoryDeleteDialogPresenter.class);
    }
    
    @Override
    public void bind(CategoryDeleteDialog delegated, MvpPresenter presenter) {
      // The cast matches the type providePresenter returns.
      delegated.presenter = ((CategoryDeleteDialogPresenter)presenter);
    }
    
    @Override
    public MvpPresenter<?> providePresenter(CategoryDeleteDialog delegated) {
      return new CategoryDeleteDialogPresenter();
    }
  }
}
