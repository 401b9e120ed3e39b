/*
 * Fills a presenter's controller and reg fields from two providers. injectMembers sets both
 * fields, while injectReg sets only reg.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.IssueEntity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsPresenter_MembersInjector
    implements MembersInjector<NotificationsPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<Registry<IssueEntity>> regProvider;

  public NotificationsPresenter_MembersInjector(
      Provider<Controller> controllerProvider, Provider<Registry<IssueEntity>> regProvider) {
    // Both providers are checked before they are stored, but only when assertions are enabled at
    // runtime.
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;
    assert regProvider != null;
    this.regProvider = regProvider;
  }

  public static MembersInjector<NotificationsPresenter> create(
      Provider<Controller> controllerProvider, Provider<Registry<IssueEntity>> regProvider) {
    return new NotificationsPresenter_MembersInjector(controllerProvider, regProvider);
  }

  @Override
  public void injectMembers(NotificationsPresenter instance) {
    if (instance == null) {
      // A null presenter fails here, before either provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // controller is set before reg; both come from fresh get calls on each injection.
    instance.controller = controllerProvider.get();
    instance.reg = regProvider.get();
  }

  /**
   * Leaves the controller field untouched and does not check the instance for null.
   */
  public static void injectReg(
      NotificationsPresenter instance, Provider<Registry<IssueEntity>> regProvider) {
    instance.reg = regProvider.get();
  }
}
