/*
 * Fills the presenter's injected fields from four providers: controller, resources, settings and
 * currency provider. create builds an injector around the providers. injectMembers takes one value
 * from each provider per call and writes it into the matching field, including the controller that
 * perform saves through. Each static helper sets a single field from the provider it is given.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.services.CurrencyProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductQuantityEditDialogPresenter_MembersInjector
        implements MembersInjector<ProductQuantityEditDialogPresenter> {
    private final Provider<Controller> controllerProvider;
    private final Provider<Resources> resProvider;
    private final Provider<ApplicationSettings> settingsProvider;
    private final Provider<CurrencyProvider> currencyProvider;

    public ProductQuantityEditDialogPresenter_MembersInjector(
            Provider<Controller> controllerProvider,
            Provider<Resources> resProvider,
            Provider<ApplicationSettings> settingsProvider,
            Provider<CurrencyProvider> currencyProvider) {
        // Asserts only take effect when assertions are enabled. Otherwise a null provider shows up
        // later, at get().
        assert controllerProvider != null;
        this.controllerProvider = controllerProvider;
        assert resProvider != null;
        this.resProvider = resProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert currencyProvider != null;
        this.currencyProvider = currencyProvider;
    }

    public static MembersInjector<ProductQuantityEditDialogPresenter> create(
            Provider<Controller> controllerProvider,
            Provider<Resources> resProvider,
            Provider<ApplicationSettings> settingsProvider,
            Provider<CurrencyProvider> currencyProvider) {
        return new ProductQuantityEditDialogPresenter_MembersInjector(
                controllerProvider, resProvider, settingsProvider, currencyProvider);
    }

    @Override
    public void injectMembers(ProductQuantityEditDialogPresenter instance) {
        // A null target is rejected with a NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks every provider again, so whether instances are shared depends on the
        // providers.
        instance.controller = controllerProvider.get();
        instance.res = resProvider.get();
        instance.settings = settingsProvider.get();
        instance.currencyProvider = currencyProvider.get();
    }

    /**
     * Sets only res and leaves the other fields untouched. Unlike injectMembers, it does not check
     * instance for null.
     */
    public static void injectRes(
            ProductQuantityEditDialogPresenter instance, Provider<Resources> resProvider) {
        instance.res = resProvider.get();
    }

    public static void injectSettings(
            ProductQuantityEditDialogPresenter instance,
            Provider<ApplicationSettings> settingsProvider) {
        instance.settings = settingsProvider.get();
    }

    public static void injectCurrencyProvider(
            ProductQuantityEditDialogPresenter instance,
            Provider<CurrencyProvider> currencyProvider) {
        instance.currencyProvider = currencyProvider.get();
    }
}
