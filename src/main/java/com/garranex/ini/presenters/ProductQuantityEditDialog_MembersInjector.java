/*
 * Fills the adapterFactory field of a ProductQuantityEditDialog from a Provider and asks the
 * provider for a value on every injection. The instance method checks for a null target first,
 * while the static helper writes the field directly.
 */
package com.garranex.ini.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductQuantityEditDialog_MembersInjector
    implements MembersInjector<ProductQuantityEditDialog> {
  private final Provider<SpinnerAdapterFactory> adapterFactoryProvider;

  public ProductQuantityEditDialog_MembersInjector(
      Provider<SpinnerAdapterFactory> adapterFactoryProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted and
    // fails on the first injection.
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  public static MembersInjector<ProductQuantityEditDialog> create(
      Provider<SpinnerAdapterFactory> adapterFactoryProvider) {
    return new ProductQuantityEditDialog_MembersInjector(adapterFactoryProvider);
  }

  @Override
  public void injectMembers(ProductQuantityEditDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapterFactory = adapterFactoryProvider.get();
  }

  public static void injectAdapterFactory(
      ProductQuantityEditDialog instance, Provider<SpinnerAdapterFactory> adapterFactoryProvider) {
    instance.adapterFactory = adapterFactoryProvider.get();
  }
}
