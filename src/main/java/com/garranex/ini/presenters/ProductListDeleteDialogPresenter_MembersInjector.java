/*
 * Dagger injector that fills the delete presenter's controller and res fields. The constructor, or
 * create, stores one provider per field. injectMembers calls get on each provider and assigns the
 * results to the package-visible fields. The static injectController and injectRes each set one
 * field from the provider they are given.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.garranex.ini.controllers.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListDeleteDialogPresenter_MembersInjector implements MembersInjector<ProductListDeleteDialogPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<Resources> resProvider;

  public ProductListDeleteDialogPresenter_MembersInjector(Provider<Controller> controllerProvider, Provider<Resources> resProvider) {  
    // These asserts only check when assertions are enabled. Otherwise a null provider fails at its
    // first get call.
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
  }

  public static MembersInjector<ProductListDeleteDialogPresenter> create(Provider<Controller> controllerProvider, Provider<Resources> resProvider) {  
       return new ProductListDeleteDialogPresenter_MembersInjector(controllerProvider, resProvider);
  }

  @Override
  public void injectMembers(ProductListDeleteDialogPresenter instance) {  
    // A null target fails fast here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.controller = controllerProvider.get();
    instance.res = resProvider.get();
  }

  public static void injectController(ProductListDeleteDialogPresenter instance, Provider<Controller> controllerProvider) {
    instance.controller = controllerProvider.get();
  }

  public static void injectRes(ProductListDeleteDialogPresenter instance, Provider<Resources> resProvider) {
    instance.res = resProvider.get();
  }
}
