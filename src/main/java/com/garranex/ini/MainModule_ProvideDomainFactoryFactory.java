/*
 * Hands DomainFactory to Dagger by calling MainModule.provideDomainFactory on each get() and
 * throwing on null. create() wraps a module, and the proxy invokes the provider method directly,
 * without the check.
 */
package com.garranex.ini;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideDomainFactoryFactory implements Factory<DomainFactory> {
  private final MainModule module;

  public MainModule_ProvideDomainFactoryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DomainFactory get() {
    // Preconditions.checkNotNull turns a null return into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(module.provideDomainFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainFactory> create(MainModule module) {
    return new MainModule_ProvideDomainFactoryFactory(module);
  }

  /** Proxies {@link MainModule#provideDomainFactory()}. */
  public static DomainFactory proxyProvideDomainFactory(MainModule instance) {
    return instance.provideDomainFactory();
  }
}
