/*
 * Supplies Android Resources to Dagger by calling MainModule.provideResources on each get() and
 * throwing if null is returned. create() makes the wrapper, and the proxy invokes the provider
 * without the null check.
 */
package com.garranex.ini;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideResourcesFactory implements Factory<Resources> {
  private final MainModule module;

  public MainModule_ProvideResourcesFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Resources get() {
    // The Resources come from GlobalFactory through the module; a null value fails here.
    return Preconditions.checkNotNull(module.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(MainModule module) {
    return new MainModule_ProvideResourcesFactory(module);
  }

  /** Proxies {@link MainModule#provideResources()}. */
  public static Resources proxyProvideResources(MainModule instance) {
    return instance.provideResources();
  }
}
