/*
 * Hands ValidatorFactory to Dagger by calling MainModule.provideValidatorFactory on every get(),
 * which returns a new anonymous factory each time. A null result is rejected. create() wraps a
 * module, and the static proxy calls the method directly without the check.
 */
package com.garranex.ini;

import com.garranex.ini.validation.ValidatorFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideValidatorFactoryFactory implements Factory<ValidatorFactory> {
  private final MainModule module;

  public MainModule_ProvideValidatorFactoryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ValidatorFactory get() {
    // The module never returns null here because it always builds a new object, but the check
    // still runs on every call.
    return Preconditions.checkNotNull(module.provideValidatorFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ValidatorFactory> create(MainModule module) {
    return new MainModule_ProvideValidatorFactoryFactory(module);
  }

  /** Proxies {@link MainModule#provideValidatorFactory()}. */
  public static ValidatorFactory proxyProvideValidatorFactory(MainModule instance) {
    return instance.provideValidatorFactory();
  }
}
