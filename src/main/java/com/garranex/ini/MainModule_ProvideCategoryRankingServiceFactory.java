/*
 * Gives Dagger a RankingService<Category> by calling MainModule.provideCategoryRankingService on
 * each get() and rejecting null. create() returns a new wrapper for a module, and the proxy
 * bypasses the null check. The generic type keeps this binding apart from the product and
 * product-list ranking services.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Category;
import com.garranex.ini.services.RankingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideCategoryRankingServiceFactory implements Factory<RankingService<Category>> {
  private final MainModule module;

  public MainModule_ProvideCategoryRankingServiceFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RankingService<Category> get() {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideCategoryRankingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankingService<Category>> create(MainModule module) {
    return new MainModule_ProvideCategoryRankingServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideCategoryRankingService()}. */
  public static RankingService<Category> proxyProvideCategoryRankingService(MainModule instance) {
    return instance.provideCategoryRankingService();
  }
}
