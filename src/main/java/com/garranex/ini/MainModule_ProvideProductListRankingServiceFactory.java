/*
 * Delivers RankingService<ProductList> to Dagger by calling
 * MainModule.provideProductListRankingService on each get() and refusing null. create() builds the
 * factory for a module, and the static proxy calls the provider method without the null check. The
 * generic type separates it from the other ranking bindings.
 */
package com.garranex.ini;

import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.RankingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideProductListRankingServiceFactory implements Factory<RankingService<ProductList>> {
  private final MainModule module;

  public MainModule_ProvideProductListRankingServiceFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RankingService<ProductList> get() {
    // checkNotNull throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(module.provideProductListRankingService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankingService<ProductList>> create(MainModule module) {
    return new MainModule_ProvideProductListRankingServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideProductListRankingService()}. */
  public static RankingService<ProductList> proxyProvideProductListRankingService(MainModule instance) {
    return instance.provideProductListRankingService();
  }
}
