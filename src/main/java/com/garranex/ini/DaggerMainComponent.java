/*
 * Builds a Dagger component that fills the injected fields of the app's presenters from a single
 * MainModule. The Builder takes the module, build() checks that it is present, and the constructor
 * calls initialize once. initialize turns each of the module's provide methods into a Provider,
 * then combines groups of those Providers into one MembersInjector per presenter type. Each inject
 * method hands a presenter to its injector and returns the same object, so a caller can write
 * presenter = component.inject(presenter). The Providers are shared between injectors; for
 * example, one controller Provider object is passed to every presenter injector.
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
import com.garranex.ini.presenters.CategoryDeleteDialogPresenter;
import com.garranex.ini.presenters.CategoryDeleteDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.CategoryEditDialogPresenter;
import com.garranex.ini.presenters.CategoryEditDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.EditableProductPresenter;
import com.garranex.ini.presenters.NotificationsPresenter;
import com.garranex.ini.presenters.NotificationsPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductEditDialogPresenter;
import com.garranex.ini.presenters.ProductEditDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductImageEditorPresenter;
import com.garranex.ini.presenters.ProductImageEditorPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductListDeleteDialogPresenter;
import com.garranex.ini.presenters.ProductListDeleteDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductListEditDialogPresenter;
import com.garranex.ini.presenters.ProductListEditDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductPriceStatsPresenter;
import com.garranex.ini.presenters.ProductQuantityEditDialogPresenter;
import com.garranex.ini.presenters.ProductQuantityEditDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.ProductsDeleteDialogPresenter;
import com.garranex.ini.presenters.ProductsDeleteDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.ShareProductListDialogPresenter;
import com.garranex.ini.presenters.ShareProductListDialogPresenter_MembersInjector;
import com.garranex.ini.presenters.Toaster;
import com.garranex.ini.services.CategoryProductsService;
import com.garranex.ini.services.CurrencyProvider;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.RankingService;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only Provider and MembersInjector references, so no presenter is kept after an inject call
 * returns.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Passed to all ten presenter injectors built in initialize, so every one of them reads from
   * this same Provider object.
   */
  private Provider<Controller> provideControllerProvider;

  /**
   * Shared by four injectors: product-list edit, category edit, product edit and share product
   * list.
   */
  private Provider<ValidatorFactory> provideValidatorFactoryProvider;

  private Provider<DomainFactory> provideDomainFactoryProvider;

  /**
   * Shared by the product-list edit injector and the product image editor injector.
   */
  private Provider<ImageRepository> provideImageRepositoryProvider;

  private MembersInjector<ProductListEditDialogPresenter>
      productListEditDialogPresenterMembersInjector;

  /**
   * Shared by the product-list delete, products delete and product quantity edit injectors.
   */
  private Provider<Resources> provideResourcesProvider;

  private MembersInjector<ProductListDeleteDialogPresenter>
      productListDeleteDialogPresenterMembersInjector;

  private Provider<DataProvider<Product>> provideProductDataProvider;

  private MembersInjector<ProductsDeleteDialogPresenter>
      productsDeleteDialogPresenterMembersInjector;

  private Provider<RankingService<Category>> provideCategoryRankingServiceProvider;

  private Provider<Toaster> provideToasterProvider;

  private MembersInjector<CategoryEditDialogPresenter>
      categoryEditDialogPresenterMembersInjector;

  private Provider<CategoryProductsService> provideCategoryProductsServiceProvider;

  /**
   * Shared by the category delete injector and the product edit injector.
   */
  private Provider<Registry<Category>> provideCategoryRegistryProvider;

  private MembersInjector<CategoryDeleteDialogPresenter>
      categoryDeleteDialogPresenterMembersInjector;

  /**
   * Shared by the product quantity edit injector and the product image editor injector.
   */
  private Provider<ApplicationSettings> provideApplicationSettingsProvider;

  /**
   * Used only by the product quantity edit injector.
   */
  private Provider<CurrencyProvider> provideCurrencyProvider;

  private MembersInjector<ProductQuantityEditDialogPresenter>
      productQuantityEditDialogPresenterMembersInjector;

  private Provider<CategoryDefineService> provideCategoryDefineServiceProvider;

  private Provider<RankingService<Product>> provideProductRankingServiceProvider;

  private Provider<Registry<ProductList>> provideListsRegistryProvider;

  private Provider<Registry<Product>> provideProductRegistryProvider;

  private MembersInjector<ProductEditDialogPresenter> productEditDialogPresenterMembersInjector;

  private MembersInjector<ShareProductListDialogPresenter>
      shareProductListDialogPresenterMembersInjector;

  private Provider<Registry<IssueEntity>> provideIssueRegistryProvider;

  private MembersInjector<NotificationsPresenter> notificationsPresenterMembersInjector;

  /**
   * Used only by the product image editor injector.
   */
  private Provider<FileUploader> provideUploadServiceProvider;

  private MembersInjector<ProductImageEditorPresenter> productImageEditorPresenterMembersInjector;

  /**
   * Private, so components come only from Builder.build. The assert runs only when assertions are
   * enabled; otherwise a null builder fails in initialize when it reads builder.mainModule.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty builder; mainModule must be set on it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each create call receives the current value of the Provider
   * fields it is given. For that reason every Provider is assigned before any injector that uses
   * it. If an injector were moved above its Provider's assignment, it would receive null instead.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideControllerProvider =
        MainModule_ProvideControllerFactory.create(builder.mainModule);
    this.provideValidatorFactoryProvider =
        MainModule_ProvideValidatorFactoryFactory.create(builder.mainModule);
    this.provideDomainFactoryProvider =
        MainModule_ProvideDomainFactoryFactory.create(builder.mainModule);
    this.provideImageRepositoryProvider =
        MainModule_ProvideImageRepositoryFactory.create(builder.mainModule);
    // Combines the four Providers assigned just above; all of them come from the same
    // builder.mainModule instance.
    this.productListEditDialogPresenterMembersInjector =
        ProductListEditDialogPresenter_MembersInjector.create(
            provideControllerProvider,
            provideValidatorFactoryProvider,
            provideDomainFactoryProvider,
            provideImageRepositoryProvider);
    // This is the first point at which Resources is needed, by the product-list delete injector,
    // so it is assigned just before that injector.
    this.provideResourcesProvider = MainModule_ProvideResourcesFactory.create(builder.mainModule);
    this.productListDeleteDialogPresenterMembersInjector =
        ProductListDeleteDialogPresenter_MembersInjector.create(
            provideControllerProvider, provideResourcesProvider);
    this.provideProductDataProvider =
        MainModule_ProvideProductDataProviderFactory.create(builder.mainModule);
    // Reuses the controller and Resources Providers and adds the product data Provider assigned on
    // the line above.
    this.productsDeleteDialogPresenterMembersInjector =
        ProductsDeleteDialogPresenter_MembersInjector.create(
            provideControllerProvider, provideResourcesProvider, provideProductDataProvider);
    this.provideCategoryRankingServiceProvider =
        MainModule_ProvideCategoryRankingServiceFactory.create(builder.mainModule);
    this.provideToasterProvider = MainModule_ProvideToasterFactory.create(builder.mainModule);
    // Needs the category ranking service and toaster Providers assigned just above, plus the
    // controller and validator factory Providers set earlier.
    this.categoryEditDialogPresenterMembersInjector =
        CategoryEditDialogPresenter_MembersInjector.create(
            provideControllerProvider,
            provideCategoryRankingServiceProvider,
            provideToasterProvider,
            provideValidatorFactoryProvider);
    this.provideCategoryProductsServiceProvider =
        MainModule_ProvideCategoryProductsServiceFactory.create(builder.mainModule);
    this.provideCategoryRegistryProvider =
        MainModule_ProvideCategoryRegistryFactory.create(builder.mainModule);
    // Reuses the category registry Provider assigned just above; the product edit injector later
    // receives the same object.
    this.categoryDeleteDialogPresenterMembersInjector =
        CategoryDeleteDialogPresenter_MembersInjector.create(
            provideControllerProvider,
            provideCategoryProductsServiceProvider,
            provideCategoryRegistryProvider);
    this.provideApplicationSettingsProvider =
        MainModule_ProvideApplicationSettingsFactory.create(builder.mainModule);
    this.provideCurrencyProvider = MainModule_ProvideCurrencyProviderFactory.create(builder.mainModule);
    // Needs both the settings and currency Providers, so these two are assigned directly above it.
    this.productQuantityEditDialogPresenterMembersInjector =
        ProductQuantityEditDialogPresenter_MembersInjector.create(
                provideControllerProvider, provideResourcesProvider, provideApplicationSettingsProvider, provideCurrencyProvider);
    this.provideCategoryDefineServiceProvider =
        MainModule_ProvideCategoryDefineServiceFactory.create(builder.mainModule);
    this.provideProductRankingServiceProvider =
        MainModule_ProvideProductRankingServiceFactory.create(builder.mainModule);
    this.provideListsRegistryProvider =
        MainModule_ProvideListsRegistryFactory.create(builder.mainModule);
    this.provideProductRegistryProvider =
        MainModule_ProvideProductRegistryFactory.create(builder.mainModule);
    // Takes eight Providers, and all of them are already assigned at this point. Among them are
    // the category registry from the category delete section and the domain and validator
    // factories from the first section.
    this.productEditDialogPresenterMembersInjector =
        ProductEditDialogPresenter_MembersInjector.create(
            provideCategoryDefineServiceProvider,
            provideControllerProvider,
            provideDomainFactoryProvider,
            provideProductRankingServiceProvider,
            provideCategoryRegistryProvider,
            provideListsRegistryProvider,
            provideProductRegistryProvider,
            provideValidatorFactoryProvider);
    this.shareProductListDialogPresenterMembersInjector =
        ShareProductListDialogPresenter_MembersInjector.create(
            provideControllerProvider, provideValidatorFactoryProvider);
    this.provideIssueRegistryProvider =
        MainModule_ProvideIssueRegistryFactory.create(builder.mainModule);
    // The issue registry Provider assigned just above is used by this injector alone.
    this.notificationsPresenterMembersInjector =
        NotificationsPresenter_MembersInjector.create(
            provideControllerProvider, provideIssueRegistryProvider);
    this.provideUploadServiceProvider =
        MainModule_ProvideUploadServiceFactory.create(builder.mainModule);
    // Reuses the image repository and application settings Providers assigned earlier and adds the
    // upload Provider from the line above.
    this.productImageEditorPresenterMembersInjector =
        ProductImageEditorPresenter_MembersInjector.create(
                provideControllerProvider, provideImageRepositoryProvider, provideUploadServiceProvider, provideApplicationSettingsProvider);
  }

  /**
   * Sets the presenter's fields through its injector and returns the same instance, not a new one.
   */
  @Override
  public ProductListEditDialogPresenter inject(
      ProductListEditDialogPresenter productListEditDialogPresenter) {
    productListEditDialogPresenterMembersInjector.injectMembers(productListEditDialogPresenter);
    return productListEditDialogPresenter;
  }

  @Override
  public ProductListDeleteDialogPresenter inject(
      ProductListDeleteDialogPresenter productListDeleteDialogPresenter) {
    productListDeleteDialogPresenterMembersInjector.injectMembers(productListDeleteDialogPresenter);
    return productListDeleteDialogPresenter;
  }

  /**
   * Like the other inject methods, this changes and returns the argument it receives.
   */
  @Override
  public ProductsDeleteDialogPresenter inject(
      ProductsDeleteDialogPresenter productsDeleteDialogPresenter) {
    productsDeleteDialogPresenterMembersInjector.injectMembers(productsDeleteDialogPresenter);
    return productsDeleteDialogPresenter;
  }

  @Override
  public CategoryEditDialogPresenter inject(
      CategoryEditDialogPresenter categoryEditDialogPresenter) {
    categoryEditDialogPresenterMembersInjector.injectMembers(categoryEditDialogPresenter);
    return categoryEditDialogPresenter;
  }

  @Override
  public CategoryDeleteDialogPresenter inject(
      CategoryDeleteDialogPresenter categoryDeleteDialogPresenter) {
    categoryDeleteDialogPresenterMembersInjector.injectMembers(categoryDeleteDialogPresenter);
    return categoryDeleteDialogPresenter;
  }

  @Override
  public ProductQuantityEditDialogPresenter inject(
      ProductQuantityEditDialogPresenter productQuantityEditDialogPresenter) {
    productQuantityEditDialogPresenterMembersInjector.injectMembers(productQuantityEditDialogPresenter);
    return productQuantityEditDialogPresenter;
  }

  @Override
  public ProductEditDialogPresenter inject(ProductEditDialogPresenter productEditDialogPresenter) {
    productEditDialogPresenterMembersInjector.injectMembers(productEditDialogPresenter);
    return productEditDialogPresenter;
  }

  @Override
  public ShareProductListDialogPresenter inject(
      ShareProductListDialogPresenter shareProductListDialogPresenter) {
    shareProductListDialogPresenterMembersInjector.injectMembers(shareProductListDialogPresenter);
    return shareProductListDialogPresenter;
  }

  @Override
  public NotificationsPresenter inject(NotificationsPresenter notificationsPresenter) {
    notificationsPresenterMembersInjector.injectMembers(notificationsPresenter);
    return notificationsPresenter;
  }

  @Override
  public EditableProductPresenter inject(EditableProductPresenter editableProductPresenter) {
    // The no-op injector sets nothing, so this presenter is returned exactly as it was passed in,
    // with no fields set.
    MembersInjectors.<EditableProductPresenter>noOp().injectMembers(editableProductPresenter);
    return editableProductPresenter;
  }

  @Override
  public ProductPriceStatsPresenter inject(ProductPriceStatsPresenter productPriceStatsPresenter) {
    // Also uses a no-op injector, so the argument comes back unchanged.
    MembersInjectors.<ProductPriceStatsPresenter>noOp().injectMembers(productPriceStatsPresenter);
    return productPriceStatsPresenter;
  }

  @Override
  public ProductImageEditorPresenter inject(ProductImageEditorPresenter productImageEditorPresenter) {
    productImageEditorPresenterMembersInjector.injectMembers(productImageEditorPresenter);
    return productImageEditorPresenter;
  }

  /**
   * Collects the module that initialize reads; the builder can only be obtained through
   * DaggerMainComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until mainModule() is called, and build() checks it.
     */
    private MainModule mainModule;

    private Builder() {
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkNotNull throws NullPointerException for a null module, so that mistake fails here
     * rather than in build().
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Throws IllegalStateException, naming the module class, if mainModule was never set. Each
     * call creates a new component whose initialize builds its own set of Providers and injectors.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }
  }
}
