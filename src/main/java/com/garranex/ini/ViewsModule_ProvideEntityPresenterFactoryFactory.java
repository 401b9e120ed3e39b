/*
 * A Dagger factory that builds an entity presenter factory. It asks the activity provider for an
 * activity and passes it to the views module. Each get call resolves the activity again and
 * rejects a null result. The static proxy takes the activity directly and skips the null check.
 */
package com.garranex.ini;

import android.app.Activity;

import com.garranex.ini.presenters.EntityPresenterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewsModule_ProvideEntityPresenterFactoryFactory implements Factory<EntityPresenterFactory> {
  private final ViewsModule module;
  private final Provider<Activity> activityProvider;

  public ViewsModule_ProvideEntityPresenterFactoryFactory(
      ViewsModule module,
      Provider<Activity> activityProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public EntityPresenterFactory get() {  
    // The activity is fetched when get runs, not at construction, so the provider's value at that
    // moment is used.
    return Preconditions.checkNotNull(
        module.provideEntityPresenterFactory(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EntityPresenterFactory> create(
      ViewsModule module,
      Provider<Activity> activityProvider) {  
    return new ViewsModule_ProvideEntityPresenterFactoryFactory(module, activityProvider);
  }

  /** Proxies {@link ViewsModule#provideEntityPresenterFactory(Activity)}. */
  public static EntityPresenterFactory proxyProvideEntityPresenterFactory(ViewsModule instance, Activity activity) {
    return instance.provideEntityPresenterFactory(activity);
  }
}
