/*
 * Supplies Dagger with the app's bindings: each @Provides method returns one service, registry or
 * helper. Every method except the validator factory delegates to the GlobalFactory given to the
 * constructor. The component builds this module from that GlobalFactory and calls these methods
 * through the matching MainModule_Provide…Factory classes. No method has a scope annotation, so
 * Dagger calls the method again for each injection. Whether callers then share an instance is
 * decided by what GlobalFactory returns, not by this module.
 */
package com.garranex.ini;

import android.content.res.Resources;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.IssueEntity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.presenters.Toaster;
import com.garranex.ini.services.CategoryProductsService;
import com.garranex.ini.services.CurrencyProvider;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.EmailValidator;
import com.garranex.ini.validation.NotEmptyValidator;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.Module;
import dagger.Provides;

@Module
class MainModule {

  /**
   * Assigned once in the constructor and read by every provider on every call, so the
   * GlobalFactory must be able to answer these calls by the time anything is injected.
   */
  private final GlobalFactory globals;

  public MainModule(GlobalFactory globals) {
    this.globals = globals;
  }

  @Provides
  Controller provideController() {
    return this.globals.getController();
  }

  @Provides
  ApplicationSettings provideApplicationSettings() {
    return this.globals.getSettings();
  }

  @Provides
  CurrencyProvider provideCurrencyProvider() {
    return this.globals.newCurrencyProvider();
  }

  @Provides
  DomainFactory provideDomainFactory() {
    return this.globals.newDomainFactory();
  }

  @Provides
  ImageRepository provideImageRepository() {
    return this.globals.newImageRepository();
  }

  @Provides
  ValidatorFactory provideValidatorFactory() {
    // Built here rather than taken from GlobalFactory. Each call returns a new anonymous factory,
    // and each of its methods creates a new validator every time it is called, so no validator
    // state is shared between users.
    return new ValidatorFactory() {

      @Override
      public Validator<String> newEmailValidator() {
        return new EmailValidator();
      }

      @Override
      public Validator<String> newNotEmptyValidator() {
        return new NotEmptyValidator();
      }
    };
  }

  @Provides
  Registry<Category> provideCategoryRegistry() {
    return this.globals.getCategoryRegistry();
  }

  @Provides
  Registry<ProductList> provideListsRegistry() {
    return this.globals.getListsRegistry();
  }

  /**
   * Backs both Registry<Product> and DataProvider<Product>, which receive the object that
   * getProductRegistry returns.
   */
  @Provides
  Registry<Product> provideProductRegistry() {
    return this.globals.getProductRegistry();
  }

  /**
   * Returns the same call's result as provideProductRegistry, so the registry type must also
   * implement DataProvider<Product>. Changing getProductRegistry's return type changes both
   * bindings at once.
   */
  @Provides
  DataProvider<Product> provideProductDataProvider() {
    return this.globals.getProductRegistry();
  }

  @Provides
  CategoryProductsService provideCategoryProductsService() {
    return this.globals.newCategoryProductsService();
  }

  @Provides
  Toaster provideToaster() {
    return this.globals.newToaster();
  }

  @Provides
  CategoryDefineService provideCategoryDefineService() {
    return this.globals.newCategoryDefineService();
  }

  @Provides
  RankingService<Product> provideProductRankingService() {
    return this.globals.newProductRankingService();
  }

  @Provides
  RankingService<Category> provideCategoryRankingService() {
    return this.globals.newCategoryRankingService();
  }

  @Provides
  RankingService<ProductList> provideProductListRankingService() {
    return this.globals.newProductListRankingService();
  }

  @Provides
  Resources provideResources() {
    return this.globals.getResources();
  }

  @Provides
  Registry<IssueEntity> provideIssueRegistry() {
    return this.globals.getIssueRegistry();
  }

  /**
   * The binding type is FileUploader, even though the method name says upload service; injection
   * sites ask for FileUploader.
   */
  @Provides
  FileUploader provideUploadService() {
    return this.globals.getFileUploader();
  }
}
