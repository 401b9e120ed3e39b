/*
 * Provides RankingService<Product> to Dagger by delegating every get() to
 * MainModule.provideProductRankingService and rejecting null. create() wraps a module, and the
 * proxy gives direct access without the null check. The type argument keeps it distinct from the
 * category and list ranking bindings.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Product;
import com.garranex.ini.services.RankingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideProductRankingServiceFactory implements Factory<RankingService<Product>> {
  private final MainModule module;

  public MainModule_ProvideProductRankingServiceFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RankingService<Product> get() {
    // A null service becomes a NullPointerException here rather than reaching an injection site.
    return Preconditions.checkNotNull(module.provideProductRankingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankingService<Product>> create(MainModule module) {
    return new MainModule_ProvideProductRankingServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideProductRankingService()}. */
  public static RankingService<Product> proxyProvideProductRankingService(MainModule instance) {
    return instance.provideProductRankingService();
  }
}
