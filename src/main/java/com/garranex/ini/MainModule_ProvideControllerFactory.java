/*
 * Serves the Controller binding to Dagger by calling MainModule.provideController on every get()
 * and throwing if it yields null. create() makes the wrapper, and the proxy calls the module
 * directly with no null check.
 */
package com.garranex.ini;

import com.garranex.ini.controllers.Controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideControllerFactory implements Factory<Controller> {
  private final MainModule module;

  public MainModule_ProvideControllerFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Controller get() {
    // A null controller raises NullPointerException here, with the given message.
    return Preconditions.checkNotNull(module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Controller> create(MainModule module) {
    return new MainModule_ProvideControllerFactory(module);
  }

  /** Proxies {@link MainModule#provideController()}. */
  public static Controller proxyProvideController(MainModule instance) {
    return instance.provideController();
  }
}
