/*
 * A Dagger factory that creates a list adapter from a presenter factory supplied by a provider,
 * passing both through the views module. Each get call asks the provider again, builds a new
 * adapter and rejects null. The static proxy takes the presenter factory directly and does no null
 * check.
 */
package com.garranex.ini;

import com.garranex.ini.presenters.EntityPresenterFactory;
import com.garranex.ini.presenters.ObjectListAdapter2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewsModule_ProvideListAdapterFactory implements Factory<ObjectListAdapter2> {
  private final ViewsModule module;
  private final Provider<EntityPresenterFactory> factoryProvider;

  public ViewsModule_ProvideListAdapterFactory(
      ViewsModule module,
      Provider<EntityPresenterFactory> factoryProvider) {  
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ObjectListAdapter2 get() {  
    // A null adapter from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideListAdapter(factoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectListAdapter2> create(
      ViewsModule module,
      Provider<EntityPresenterFactory> factoryProvider) {  
    return new ViewsModule_ProvideListAdapterFactory(module, factoryProvider);
  }

  /** Proxies {@link ViewsModule#provideListAdapter(EntityPresenterFactory)}. */
  public static ObjectListAdapter2 proxyProvideListAdapter(ViewsModule instance, EntityPresenterFactory factory) {
    return instance.provideListAdapter(factory);
  }
}
