/*
 * Fills the eight injected fields of ProductEditDialogPresenter from Dagger providers. create and
 * the constructor only store the providers. injectMembers calls get on each provider and assigns
 * the result to the matching field, so every injection asks its provider again; whether that
 * returns a shared or a new instance depends on the provider. The static inject methods set one
 * field at a time from a given provider.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.CategoryDefineService;
import com.garranex.ini.DomainFactory;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductEditDialogPresenter_MembersInjector
    implements MembersInjector<ProductEditDialogPresenter> {
  /**
   * Providers are stored rather than the objects, so each injectMembers call fetches values
   * through get.
   */
  private final Provider<CategoryDefineService> categoryDefineServiceProvider;

  private final Provider<Controller> controllerProvider;

  private final Provider<DomainFactory> domainFactoryProvider;

  private final Provider<RankingService<Product>> productRankingServiceProvider;

  private final Provider<Registry<Category>> categoryRegistryProvider;

  private final Provider<Registry<ProductList>> listRegistryProvider;

  private final Provider<Registry<Product>> productRegistryProvider;

  private final Provider<ValidatorFactory> validatorFactoryProvider;

  /**
   * The three Registry providers differ only in type argument, so passing them in the wrong order
   * fails to compile instead of injecting the wrong registry.
   */
  public ProductEditDialogPresenter_MembersInjector(
      Provider<CategoryDefineService> categoryDefineServiceProvider,
      Provider<Controller> controllerProvider,
      Provider<DomainFactory> domainFactoryProvider,
      Provider<RankingService<Product>> productRankingServiceProvider,
      Provider<Registry<Category>> categoryRegistryProvider,
      Provider<Registry<ProductList>> listRegistryProvider,
      Provider<Registry<Product>> productRegistryProvider,
      Provider<ValidatorFactory> validatorFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers with a NullPointerException.
    assert categoryDefineServiceProvider != null;
    this.categoryDefineServiceProvider = categoryDefineServiceProvider;
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert domainFactoryProvider != null;
    this.domainFactoryProvider = domainFactoryProvider;
    assert productRankingServiceProvider != null;
    this.productRankingServiceProvider = productRankingServiceProvider;
    assert categoryRegistryProvider != null;
    this.categoryRegistryProvider = categoryRegistryProvider;
    assert listRegistryProvider != null;
    this.listRegistryProvider = listRegistryProvider;
    assert productRegistryProvider != null;
    this.productRegistryProvider = productRegistryProvider;
    assert validatorFactoryProvider != null;
    this.validatorFactoryProvider = validatorFactoryProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and does nothing beyond creating
   * the instance.
   */
  public static MembersInjector<ProductEditDialogPresenter> create(
      Provider<CategoryDefineService> categoryDefineServiceProvider,
      Provider<Controller> controllerProvider,
      Provider<DomainFactory> domainFactoryProvider,
      Provider<RankingService<Product>> productRankingServiceProvider,
      Provider<Registry<Category>> categoryRegistryProvider,
      Provider<Registry<ProductList>> listRegistryProvider,
      Provider<Registry<Product>> productRegistryProvider,
      Provider<ValidatorFactory> validatorFactoryProvider) {
    return new ProductEditDialogPresenter_MembersInjector(
        categoryDefineServiceProvider,
        controllerProvider,
        domainFactoryProvider,
        productRankingServiceProvider,
        categoryRegistryProvider,
        listRegistryProvider,
        productRegistryProvider,
        validatorFactoryProvider);
  }

  @Override
  public void injectMembers(ProductEditDialogPresenter instance) {
    // Rejects a null target before any provider is asked, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line makes one provider get call; if a provider throws, injection stops there and the
    // fields after it keep their earlier values.
    instance.categoryDefineService = categoryDefineServiceProvider.get();
    instance.controller = controllerProvider.get();
    instance.domainFactory = domainFactoryProvider.get();
    instance.productRankingService = productRankingServiceProvider.get();
    instance.categoryRegistry = categoryRegistryProvider.get();
    instance.listRegistry = listRegistryProvider.get();
    instance.productRegistry = productRegistryProvider.get();
    instance.validatorFactory = validatorFactoryProvider.get();
  }

  /**
   * Sets only categoryDefineService with a single get call; the other static methods do the same
   * for their own field, and a null instance throws NullPointerException on the assignment.
   */
  public static void injectCategoryDefineService(
      ProductEditDialogPresenter instance,
      Provider<CategoryDefineService> categoryDefineServiceProvider) {
    instance.categoryDefineService = categoryDefineServiceProvider.get();
  }

  public static void injectController(
      ProductEditDialogPresenter instance, Provider<Controller> controllerProvider) {
    instance.controller = controllerProvider.get();
  }

  public static void injectDomainFactory(
      ProductEditDialogPresenter instance, Provider<DomainFactory> domainFactoryProvider) {
    instance.domainFactory = domainFactoryProvider.get();
  }

  public static void injectProductRankingService(
      ProductEditDialogPresenter instance,
      Provider<RankingService<Product>> productRankingServiceProvider) {
    instance.productRankingService = productRankingServiceProvider.get();
  }

  public static void injectCategoryRegistry(
      ProductEditDialogPresenter instance,
      Provider<Registry<Category>> categoryRegistryProvider) {
    instance.categoryRegistry = categoryRegistryProvider.get();
  }

  public static void injectListRegistry(
      ProductEditDialogPresenter instance,
      Provider<Registry<ProductList>> listRegistryProvider) {
    instance.listRegistry = listRegistryProvider.get();
  }

  public static void injectProductRegistry(
      ProductEditDialogPresenter instance,
      Provider<Registry<Product>> productRegistryProvider) {
    instance.productRegistry = productRegistryProvider.get();
  }

  public static void injectValidatorFactory(
      ProductEditDialogPresenter instance,
      Provider<ValidatorFactory> validatorFactoryProvider) {
    instance.validatorFactory = validatorFactoryProvider.get();
  }
}
