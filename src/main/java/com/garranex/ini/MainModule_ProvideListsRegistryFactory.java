/*
 * Supplies Registry<ProductList> to Dagger by delegating each get() to
 * MainModule.provideListsRegistry and rejecting a null result. create() wraps a given module, and
 * the static proxy offers direct access with no null check.
 */
package com.garranex.ini;

import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.ProductList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideListsRegistryFactory implements Factory<Registry<ProductList>> {
  private final MainModule module;

  public MainModule_ProvideListsRegistryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Registry<ProductList> get() {
    // The module method is invoked on every call; a null return throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideListsRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Registry<ProductList>> create(MainModule module) {
    return new MainModule_ProvideListsRegistryFactory(module);
  }

  /** Proxies {@link MainModule#provideListsRegistry()}. */
  public static Registry<ProductList> proxyProvideListsRegistry(MainModule instance) {
    return instance.provideListsRegistry();
  }
}
