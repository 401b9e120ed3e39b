/*
 * Turns MainModule.provideCategoryRegistry into a Dagger Factory for Registry<Category>. Each
 * get() re-asks the module and fails on a null result. create() constructs the wrapper, and the
 * static proxy calls the module without checking for null.
 */
package com.garranex.ini;

import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCategoryRegistryFactory implements Factory<Registry<Category>> {
  private final MainModule module;

  public MainModule_ProvideCategoryRegistryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Registry<Category> get() {
    // Whether repeated calls share one registry depends on what GlobalFactory returns, because
    // this line calls the module every time.
    return Preconditions.checkNotNull(module.provideCategoryRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Registry<Category>> create(MainModule module) {
    return new MainModule_ProvideCategoryRegistryFactory(module);
  }

  /** Proxies {@link MainModule#provideCategoryRegistry()}. */
  public static Registry<Category> proxyProvideCategoryRegistry(MainModule instance) {
    return instance.provideCategoryRegistry();
  }
}
