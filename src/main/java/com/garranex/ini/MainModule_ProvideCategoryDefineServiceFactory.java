/*
 * Supplies CategoryDefineService to Dagger by asking the MainModule on every get() call and
 * throwing if the module yields null. create() builds the factory from a module, and the static
 * proxy reaches the provider method with no null check.
 */
package com.garranex.ini;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCategoryDefineServiceFactory implements Factory<CategoryDefineService> {
  private final MainModule module;

  public MainModule_ProvideCategoryDefineServiceFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryDefineService get() {
    // A null return makes Preconditions.checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCategoryDefineService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryDefineService> create(MainModule module) {
    return new MainModule_ProvideCategoryDefineServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideCategoryDefineService()}. */
  public static CategoryDefineService proxyProvideCategoryDefineService(MainModule instance) {
    return instance.provideCategoryDefineService();
  }
}
