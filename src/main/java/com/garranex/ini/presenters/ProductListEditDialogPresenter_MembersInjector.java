/*
 * Dagger injector for ProductListEditDialogPresenter's four package-visible dependencies:
 * controller, validator factory, domain factory and image repository. The constructor, or create,
 * stores one provider per field. injectMembers rejects a null target, then calls get on each
 * provider in declaration order and assigns the results. Each static inject method sets a single
 * field from the provider it is given. Injection has to finish before onFirstViewAttach, since
 * that method uses the validator factory and the domain factory.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.DomainFactory;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListEditDialogPresenter_MembersInjector implements MembersInjector<ProductListEditDialogPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<ValidatorFactory> validatorFactoryProvider;
  private final Provider<DomainFactory> domainFactoryProvider;
  private final Provider<ImageRepository> imageRepositoryProvider;

  public ProductListEditDialogPresenter_MembersInjector(Provider<Controller> controllerProvider, Provider<ValidatorFactory> validatorFactoryProvider, Provider<DomainFactory> domainFactoryProvider, Provider<ImageRepository> imageRepositoryProvider) {  
    // These asserts only check when assertions are enabled. Otherwise a null provider is stored
    // and fails at its first get call.
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert validatorFactoryProvider != null;
    this.validatorFactoryProvider = validatorFactoryProvider;
    assert domainFactoryProvider != null;
    this.domainFactoryProvider = domainFactoryProvider;
    assert imageRepositoryProvider != null;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  public static MembersInjector<ProductListEditDialogPresenter> create(Provider<Controller> controllerProvider, Provider<ValidatorFactory> validatorFactoryProvider, Provider<DomainFactory> domainFactoryProvider, Provider<ImageRepository> imageRepositoryProvider) {  
       return new ProductListEditDialogPresenter_MembersInjector(controllerProvider, validatorFactoryProvider, domainFactoryProvider, imageRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductListEditDialogPresenter instance) {  
    // A null target fails fast here with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.controller = controllerProvider.get();
    instance.validatorFactory = validatorFactoryProvider.get();
    instance.domainFactory = domainFactoryProvider.get();
    instance.imageRepository = imageRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do not check the instance for null, so a null
   * instance fails when the field is written.
   */
  public static void injectController(ProductListEditDialogPresenter instance, Provider<Controller> controllerProvider) {
    instance.controller = controllerProvider.get();
  }

  public static void injectValidatorFactory(ProductListEditDialogPresenter instance, Provider<ValidatorFactory> validatorFactoryProvider) {
    instance.validatorFactory = validatorFactoryProvider.get();
  }

  public static void injectDomainFactory(ProductListEditDialogPresenter instance, Provider<DomainFactory> domainFactoryProvider) {
    instance.domainFactory = domainFactoryProvider.get();
  }

  public static void injectImageRepository(ProductListEditDialogPresenter instance, Provider<ImageRepository> imageRepositoryProvider) {
    instance.imageRepository = imageRepositoryProvider.get();
  }
}
