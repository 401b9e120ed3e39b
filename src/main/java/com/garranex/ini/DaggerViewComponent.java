/*
 * Builds a Dagger component that injects two dialogs from a single ViewsModule. initialize chains
 * Providers: the current-activity Provider feeds the entity presenter factory Provider, which
 * feeds the list adapter Provider handed to the notifications dialog injector. Unlike the main
 * component, the inject methods here return nothing.
 */
package com.garranex.ini;

import android.app.Activity;

import com.garranex.ini.presenters.EntityPresenterFactory;
import com.garranex.ini.presenters.NotificationsDialog;
import com.garranex.ini.presenters.NotificationsDialog_MembersInjector;
import com.garranex.ini.presenters.ObjectListAdapter2;
import com.garranex.ini.presenters.ProductQuantityEditDialog;
import com.garranex.ini.presenters.ProductQuantityEditDialog_MembersInjector;
import com.garranex.ini.presenters.SpinnerAdapterFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerViewComponent implements ViewComponent {
  private Provider<Activity> provideCurrentActivityProvider;

  private Provider<EntityPresenterFactory> provideEntityPresenterFactoryProvider;

  private Provider<ObjectListAdapter2> provideListAdapterProvider;

  private MembersInjector<NotificationsDialog> notificationsDialogMembersInjector;

  private Provider<SpinnerAdapterFactory> provideSpinnerAdapterFactoryProvider;

  private MembersInjector<ProductQuantityEditDialog> productQuantityEditDialogMembersInjector;

  private DaggerViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here, because each create call receives a Provider field's current value. The
   * activity Provider has to be set before the presenter factory Provider, and that one before the
   * list adapter Provider, or a null would be passed down the chain.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideCurrentActivityProvider =
        ViewsModule_ProvideCurrentActivityFactory.create(builder.viewsModule);
    this.provideEntityPresenterFactoryProvider =
        ViewsModule_ProvideEntityPresenterFactoryFactory.create(
            builder.viewsModule, provideCurrentActivityProvider);
    this.provideListAdapterProvider =
        ViewsModule_ProvideListAdapterFactory.create(
            builder.viewsModule, provideEntityPresenterFactoryProvider);
    this.notificationsDialogMembersInjector =
        NotificationsDialog_MembersInjector.create(provideListAdapterProvider);
    // Independent of the activity chain; it is passed only to the quantity edit dialog injector
    // below.
    this.provideSpinnerAdapterFactoryProvider =
        ViewsModule_ProvideSpinnerAdapterFactoryFactory.create(builder.viewsModule);
    this.productQuantityEditDialogMembersInjector =
        ProductQuantityEditDialog_MembersInjector.create(provideSpinnerAdapterFactoryProvider);
  }

  @Override
  public void inject(NotificationsDialog notificationsDialog) {
    notificationsDialogMembersInjector.injectMembers(notificationsDialog);
  }

  @Override
  public void inject(ProductQuantityEditDialog productQuantityEditDialog) {
    productQuantityEditDialogMembersInjector.injectMembers(productQuantityEditDialog);
  }

  public static final class Builder {
    private ViewsModule viewsModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module here with NullPointerException.
     */
    public Builder viewsModule(ViewsModule viewsModule) {
      this.viewsModule = Preconditions.checkNotNull(viewsModule);
      return this;
    }

    /**
     * Throws IllegalStateException if viewsModule was never set; otherwise creates a new component
     * every time it is called.
     */
    public ViewComponent build() {
      if (viewsModule == null) {
        throw new IllegalStateException(ViewsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewComponent(this);
    }
  }
}
