/*
 * A Dagger factory that hands out the activity held by a views module and fails fast if the module
 * returns null. The static proxy calls the module method directly and skips that null check.
 */
package com.garranex.ini;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewsModule_ProvideCurrentActivityFactory implements Factory<Activity> {
  private final ViewsModule module;

  public ViewsModule_ProvideCurrentActivityFactory(ViewsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    // Throws a NullPointerException with this message when the module holds no activity.
    return Preconditions.checkNotNull(
        module.provideCurrentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ViewsModule module) {  
    return new ViewsModule_ProvideCurrentActivityFactory(module);
  }

  /** Proxies {@link ViewsModule#provideCurrentActivity()}. */
  public static Activity proxyProvideCurrentActivity(ViewsModule instance) {
    return instance.provideCurrentActivity();
  }
}
