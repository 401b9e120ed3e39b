/*
 * Fills the controller, resources and product data provider fields of an already constructed
 * ProductsDeleteDialogPresenter under Dagger's MembersInjector contract. The three Provider
 * references are captured once at construction. Each injectMembers call then pulls a value from
 * every provider and assigns it to the matching field. The static inject helpers set one field
 * from a given provider, for callers that inject fields one at a time.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.garranex.ini.DataProvider;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Product;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsDeleteDialogPresenter_MembersInjector implements MembersInjector<ProductsDeleteDialogPresenter>
{
  private final Provider<Controller> controllerProvider;
  private final Provider<Resources> resProvider;
  private final Provider<DataProvider<Product>> providerProvider;

  public ProductsDeleteDialogPresenter_MembersInjector (Provider<Controller> controllerProvider, Provider<Resources> resProvider, Provider<DataProvider<Product>> providerProvider)
  {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, on get().
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert resProvider != null;
    this.resProvider = resProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public void injectMembers (ProductsDeleteDialogPresenter instance)
  {
    // A null target is rejected up front with an explicit message instead of failing on the first
    // field write.
    if (instance == null)
    {
      throw new NullPointerException ("Cannot inject members into a null reference");
    }
    // Every injectMembers call asks each provider again, so fields are refreshed from the
    // providers on each injection.
    instance.controller = controllerProvider.get ();
    instance.res = resProvider.get ();
    instance.provider = providerProvider.get ();
  }

  public static MembersInjector<ProductsDeleteDialogPresenter> create (Provider<Controller> controllerProvider, Provider<Resources> resProvider, Provider<DataProvider<Product>> providerProvider)
  {
    return new ProductsDeleteDialogPresenter_MembersInjector (controllerProvider, resProvider, providerProvider);
  }

  public static void injectController (ProductsDeleteDialogPresenter instance, Provider<Controller> controllerProvider)
  {
    instance.controller = controllerProvider.get ();
  }

  public static void injectRes (ProductsDeleteDialogPresenter instance, Provider<Resources> resProvider)
  {
    instance.res = resProvider.get ();
  }

  public static void injectProvider (ProductsDeleteDialogPresenter instance, Provider<DataProvider<Product>> providerProvider)
  {
    instance.provider = providerProvider.get ();
  }
}
