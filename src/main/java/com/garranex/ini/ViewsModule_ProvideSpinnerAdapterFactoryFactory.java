/*
 * A Dagger factory that returns the spinner adapter factory made by the views module and checks
 * the result for null. It needs no provider because the module method builds from its own stored
 * activity.
 */
package com.garranex.ini;

import com.garranex.ini.presenters.SpinnerAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewsModule_ProvideSpinnerAdapterFactoryFactory implements Factory<SpinnerAdapterFactory> {
  private final ViewsModule module;

  public ViewsModule_ProvideSpinnerAdapterFactoryFactory(ViewsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SpinnerAdapterFactory get() {  
    return Preconditions.checkNotNull(
        module.provideSpinnerAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpinnerAdapterFactory> create(ViewsModule module) {  
    return new ViewsModule_ProvideSpinnerAdapterFactoryFactory(module);
  }

  /** Proxies {@link ViewsModule#provideSpinnerAdapterFactory()}. */
  public static SpinnerAdapterFactory proxyProvideSpinnerAdapterFactory(ViewsModule instance) {
    // Skips the null check that get applies.
    return instance.provideSpinnerAdapterFactory();
  }
}
