/*
 * Gives Dagger a Toaster by calling MainModule.provideToaster on every get() and rejecting null.
 * create() wraps a module, and the static proxy calls the provider method directly without
 * checking.
 */
package com.garranex.ini;

import com.garranex.ini.presenters.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideToasterFactory implements Factory<Toaster> {
  private final MainModule module;

  public MainModule_ProvideToasterFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Toaster get() {
    // Preconditions.checkNotNull throws NullPointerException with this message on a null return.
    return Preconditions.checkNotNull(module.provideToaster(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Toaster> create(MainModule module) {
    return new MainModule_ProvideToasterFactory(module);
  }

  /** Proxies {@link MainModule#provideToaster()}. */
  public static Toaster proxyProvideToaster(MainModule instance) {
    return instance.provideToaster();
  }
}
