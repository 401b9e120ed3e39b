/*
 * Wraps MainModule.provideProductRegistry as a Dagger Factory for Registry<Product>. Each get()
 * calls the module again and throws on a null result. create() builds the wrapper, and the static
 * proxy calls the module directly without the check.
 */
package com.garranex.ini;

import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideProductRegistryFactory implements Factory<Registry<Product>> {
  private final MainModule module;

  public MainModule_ProvideProductRegistryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Registry<Product> get() {
    // checkNotNull turns a null registry into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProductRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Registry<Product>> create(MainModule module) {
    return new MainModule_ProvideProductRegistryFactory(module);
  }

  /** Proxies {@link MainModule#provideProductRegistry()}. */
  public static Registry<Product> proxyProvideProductRegistry(MainModule instance) {
    return instance.provideProductRegistry();
  }
}
