/*
 * Provides CurrencyProvider to Dagger by delegating each get() to
 * MainModule.provideCurrencyProvider and refusing null results. create() builds the factory for a
 * module, and the static proxy offers the same call without the null check.
 */
package com.garranex.ini;

import com.garranex.ini.services.CurrencyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCurrencyProviderFactory implements Factory<CurrencyProvider> {
  private final MainModule module;

  public MainModule_ProvideCurrencyProviderFactory(MainModule module) {
    // Assertions are usually off at run time, so a null module is normally caught only by the
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CurrencyProvider get() {
    return Preconditions.checkNotNull(module.provideCurrencyProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrencyProvider> create(MainModule module) {
    return new MainModule_ProvideCurrencyProviderFactory(module);
  }

  /** Proxies {@link MainModule#provideCurrencyProvider()}. */
  public static CurrencyProvider proxyProvideCurrencyProvider(MainModule instance) {
    return instance.provideCurrencyProvider();
  }
}
