/*
 * Makes MainModule.provideImageRepository available to Dagger as a Factory<ImageRepository>. Each
 * get() calls the module again and rejects null. The static create() builds the wrapper, and the
 * proxy reaches the module without any null check.
 */
package com.garranex.ini;

import com.garranex.ini.db.ImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideImageRepositoryFactory implements Factory<ImageRepository> {
  private final MainModule module;

  public MainModule_ProvideImageRepositoryFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageRepository get() {
    // Called anew on every get(), so instance sharing follows GlobalFactory's behaviour, not this
    // factory's.
    return Preconditions.checkNotNull(module.provideImageRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageRepository> create(MainModule module) {
    return new MainModule_ProvideImageRepositoryFactory(module);
  }

  /** Proxies {@link MainModule#provideImageRepository()}. */
  public static ImageRepository proxyProvideImageRepository(MainModule instance) {
    return instance.provideImageRepository();
  }
}
