/*
 * Fills the four injected fields of a ProductImageEditorPresenter from Dagger providers. The
 * constructor or create keeps the providers; injectMembers then asks each provider for one
 * instance per call and assigns it. Besides imageRepository, uploadService and settings, it sets
 * controller, a field the presenter inherits rather than declares. The static helpers set one
 * field each and have none for controller.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.services.FileUploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductImageEditorPresenter_MembersInjector
    implements MembersInjector<ProductImageEditorPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<ImageRepository> imageRepositoryProvider;
  private final Provider<FileUploader> uploadServiceProvider;
  private final Provider<ApplicationSettings> settingsProvider;

  public ProductImageEditorPresenter_MembersInjector(
      Provider<Controller> controllerProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<FileUploader> uploadServiceProvider,
      Provider<ApplicationSettings> settingsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later at get.
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert imageRepositoryProvider != null;
    this.imageRepositoryProvider = imageRepositoryProvider;
    assert uploadServiceProvider != null;
    this.uploadServiceProvider = uploadServiceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ProductImageEditorPresenter> create(
      Provider<Controller> controllerProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<FileUploader> uploadServiceProvider,
      Provider<ApplicationSettings> settingsProvider) {
    return new ProductImageEditorPresenter_MembersInjector(
        controllerProvider, imageRepositoryProvider, uploadServiceProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ProductImageEditorPresenter instance) {
    // Rejects null up front with a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on how each
    // provider is scoped.
    instance.controller = controllerProvider.get();
    instance.imageRepository = imageRepositoryProvider.get();
    instance.uploadService = uploadServiceProvider.get();
    instance.settings = settingsProvider.get();
  }

  /**
   * Sets a single field and skips the null check, so a null instance throws a plain
   * NullPointerException.
   */
  public static void injectImageRepository(
      ProductImageEditorPresenter instance,
      Provider<ImageRepository> imageRepositoryProvider) {
    instance.imageRepository = imageRepositoryProvider.get();
  }

  public static void injectUploadService(
      ProductImageEditorPresenter instance,
      Provider<FileUploader> uploadServiceProvider) {
    instance.uploadService = uploadServiceProvider.get();
  }

  public static void injectSettings(
      ProductImageEditorPresenter instance,
      Provider<ApplicationSettings> settingsProvider) {
    instance.settings = settingsProvider.get();
  }
}
