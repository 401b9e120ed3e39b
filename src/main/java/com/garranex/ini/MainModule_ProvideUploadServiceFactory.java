/*
 * Binds FileUploader for Dagger by calling MainModule.provideUploadService on each get() and
 * throwing on null. The method name differs from the bound type, but the FileUploader type is what
 * matters. create() builds the wrapper, and the proxy skips the null check.
 */
package com.garranex.ini;

import com.garranex.ini.services.FileUploader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideUploadServiceFactory implements Factory<FileUploader> {
  private final MainModule module;

  public MainModule_ProvideUploadServiceFactory(MainModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileUploader get() {
    // A null uploader makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUploadService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileUploader> create(MainModule module) {
    return new MainModule_ProvideUploadServiceFactory(module);
  }

  /** Proxies {@link MainModule#provideUploadService()}. */
  public static FileUploader proxyProvideUploadService(MainModule instance) {
    return instance.provideUploadService();
  }
}
