/*
 * Injection helper that fills a BasePresenter's controller field from a Provider, with a factory
 * method that creates the helper.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpView;
import com.garranex.ini.controllers.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends MvpView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<Controller> controllerProvider;

  public BasePresenter_MembersInjector(Provider<Controller> controllerProvider) {
    // Checked only when assertions are enabled.
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
  }

  public static <V extends MvpView> MembersInjector<BasePresenter<V>> create(Provider<Controller> controllerProvider) {
      return new BasePresenter_MembersInjector<V>(controllerProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    // Rejects a null instance with NullPointerException. The static injectController below does
    // not make this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() again for each injection; whether it returns a shared instance depends on the
    // provider.
    instance.controller = controllerProvider.get();
  }

  public static <V extends MvpView> void injectController(BasePresenter<V> instance, Provider<Controller> controllerProvider) {
    instance.controller = controllerProvider.get();
  }
}
