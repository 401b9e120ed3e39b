/*
 * Fills a CategoryEditDialogPresenter's injected fields from four Dagger providers; injectMembers
 * sets all four, including the controller field, while the static helpers each set one field from
 * a given provider.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Category;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryEditDialogPresenter_MembersInjector implements MembersInjector<CategoryEditDialogPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<RankingService<Category>> categoryRankingServiceProvider;
  private final Provider<Toaster> toasterProvider;
  private final Provider<ValidatorFactory> validatorFactoryProvider;

  /**
   * These null checks are Java assert statements, so they only run when assertions are enabled;
   * otherwise a null provider is stored and fails later at get().
   */
  public CategoryEditDialogPresenter_MembersInjector(Provider<Controller> controllerProvider, Provider<RankingService<Category>> categoryRankingServiceProvider, Provider<Toaster> toasterProvider, Provider<ValidatorFactory> validatorFactoryProvider) {  
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert categoryRankingServiceProvider != null;
    this.categoryRankingServiceProvider = categoryRankingServiceProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert validatorFactoryProvider != null;
    this.validatorFactoryProvider = validatorFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CategoryEditDialogPresenter> create(Provider<Controller> controllerProvider, Provider<RankingService<Category>> categoryRankingServiceProvider, Provider<Toaster> toasterProvider, Provider<ValidatorFactory> validatorFactoryProvider) {  
      return new CategoryEditDialogPresenter_MembersInjector(controllerProvider, categoryRankingServiceProvider, toasterProvider, validatorFactoryProvider);
  }

  @Override
  public void injectMembers(CategoryEditDialogPresenter instance) {  
    // A null instance is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether instances are shared depends on each
    // provider.
    instance.controller = controllerProvider.get();
    instance.categoryRankingService = categoryRankingServiceProvider.get();
    instance.toaster = toasterProvider.get();
    instance.validatorFactory = validatorFactoryProvider.get();
  }

  /**
   * Sets only this one field and leaves the others untouched; a null instance fails on the write.
   */
  public static void injectCategoryRankingService(CategoryEditDialogPresenter instance, Provider<RankingService<Category>> categoryRankingServiceProvider) {  
    instance.categoryRankingService = categoryRankingServiceProvider.get();
  }

  /**
   * Same single-field pattern as injectCategoryRankingService.
   */
  public static void injectToaster(CategoryEditDialogPresenter instance, Provider<Toaster> toasterProvider) {  
    instance.toaster = toasterProvider.get();
  }

  public static void injectValidatorFactory(CategoryEditDialogPresenter instance, Provider<ValidatorFactory> validatorFactoryProvider) {  
    instance.validatorFactory = validatorFactoryProvider.get();
  }
}
