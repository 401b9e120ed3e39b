/*
 * Fills a CategoryDeleteDialogPresenter's controller, product service and category registry from
 * Dagger providers. create builds the injector; injectMembers sets all three fields, while the
 * static helpers each set one field.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Category;
import com.garranex.ini.services.CategoryProductsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryDeleteDialogPresenter_MembersInjector implements MembersInjector<CategoryDeleteDialogPresenter> {
  private final Provider<Controller> controllerProvider;

  private final Provider<CategoryProductsService> categoryProductsServiceProvider;

  private final Provider<Registry<Category>> categoryRegistryProvider;

  public CategoryDeleteDialogPresenter_MembersInjector(Provider<Controller> controllerProvider, Provider<CategoryProductsService> categoryProductsServiceProvider, Provider<Registry<Category>> categoryRegistryProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later on get().
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert categoryProductsServiceProvider != null;
    this.categoryProductsServiceProvider = categoryProductsServiceProvider;
    assert categoryRegistryProvider != null;
    this.categoryRegistryProvider = categoryRegistryProvider;
  }

  public static MembersInjector<CategoryDeleteDialogPresenter> create(Provider<Controller> controllerProvider, Provider<CategoryProductsService> categoryProductsServiceProvider, Provider<Registry<Category>> categoryRegistryProvider) {  
      return new CategoryDeleteDialogPresenter_MembersInjector(controllerProvider, categoryProductsServiceProvider, categoryRegistryProvider);
  }

  @Override
  public void injectMembers(CategoryDeleteDialogPresenter instance) {  
    // A null presenter is rejected up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this call, so injecting twice may yield new
    // instances unless the binding is scoped.
    instance.controller = controllerProvider.get();
    instance.categoryProductsService = categoryProductsServiceProvider.get();
    instance.categoryRegistry = categoryRegistryProvider.get();
  }

  /**
   * Sets only the product service from its provider; the other fields stay as they are.
   */
  public static void injectCategoryProductsService(CategoryDeleteDialogPresenter instance, Provider<CategoryProductsService> categoryProductsServiceProvider) {
    instance.categoryProductsService = categoryProductsServiceProvider.get();
  }

  /**
   * Sets only the registry field, leaving the controller and product service untouched.
   */
  public static void injectCategoryRegistry(CategoryDeleteDialogPresenter instance, Provider<Registry<Category>> categoryRegistryProvider) {
    instance.categoryRegistry = categoryRegistryProvider.get();
  }
}
