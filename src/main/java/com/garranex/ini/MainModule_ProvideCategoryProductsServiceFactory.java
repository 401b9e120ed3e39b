/*
 * Wraps MainModule.provideCategoryProductsService as a Dagger Factory. Each get() calls the module
 * again, and a null result becomes a NullPointerException. The static create() builds the wrapper,
 * and the proxy method calls the module directly, skipping that check.
 */
package com.garranex.ini;

import com.garranex.ini.services.CategoryProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCategoryProductsServiceFactory implements Factory<CategoryProductsService> {
  private final MainModule module;

  public MainModule_ProvideCategoryProductsServiceFactory(MainModule module) {
    // Effective only with assertions enabled; without them a null module shows up as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryProductsService get() {
    return Preconditions.checkNotNull(module.provideCategoryProductsService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryProductsService> create(MainModule module) {
    return new MainModule_ProvideCategoryProductsServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideCategoryProductsService()}. */
  public static CategoryProductsService proxyProvideCategoryProductsService(MainModule instance) {
    return instance.provideCategoryProductsService();
  }
}
