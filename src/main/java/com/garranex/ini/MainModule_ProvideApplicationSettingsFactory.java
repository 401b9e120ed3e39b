/*
 * Lets Dagger obtain ApplicationSettings by calling MainModule.provideApplicationSettings each
 * time get() runs and refusing a null result. create() wraps a module in this factory, and the
 * static proxy calls the module directly without the null check.
 */
package com.garranex.ini;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideApplicationSettingsFactory implements Factory<ApplicationSettings> {
  private final MainModule module;

  public MainModule_ProvideApplicationSettingsFactory(MainModule module) {
    // Only checked when assertions are enabled; otherwise a null module fails later with a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplicationSettings get() {
    return Preconditions.checkNotNull(module.provideApplicationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationSettings> create(MainModule module) {
    return new MainModule_ProvideApplicationSettingsFactory(module);
  }

  /** Proxies {@link MainModule#provideApplicationSettings()}. */
  public static ApplicationSettings proxyProvideApplicationSettings(MainModule instance) {
    return instance.provideApplicationSettings();
  }
}
