/*
 * Exposes MainModule.provideProductDataProvider to Dagger as a Factory<DataProvider<Product>>.
 * Each get() asks the module again and fails on null. create() makes the wrapper, and the proxy
 * calls the module directly, skipping the check.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideProductDataProviderFactory implements Factory<DataProvider<Product>> {
  private final MainModule module;

  public MainModule_ProvideProductDataProviderFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DataProvider<Product> get() {
    // The module returns the product registry here, so this value is the same object that the
    // product registry binding receives from the same GlobalFactory call.
    return Preconditions.checkNotNull(module.provideProductDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataProvider<Product>> create(MainModule module) {
    return new MainModule_ProvideProductDataProviderFactory(module);
  }

  /** Proxies {@link MainModule#provideProductDataProvider()}. */
  public static DataProvider<Product> proxyProvideProductDataProvider(MainModule instance) {
    return instance.provideProductDataProvider();
  }
}
