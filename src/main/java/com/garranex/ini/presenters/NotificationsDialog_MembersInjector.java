/*
 * Fills the dialog's adapter field from a provider. Build the injector with create or the
 * constructor, then call injectMembers on each dialog instance.
 */
package com.garranex.ini.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsDialog_MembersInjector
    implements MembersInjector<NotificationsDialog> {
  private final Provider<ObjectListAdapter2> adapterProvider;

  public NotificationsDialog_MembersInjector(Provider<ObjectListAdapter2> adapterProvider) {
    // The assert only checks when assertions are enabled at runtime.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<NotificationsDialog> create(
      Provider<ObjectListAdapter2> adapterProvider) {
    return new NotificationsDialog_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(NotificationsDialog instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each injected dialog gets whatever the provider
    // returns at that moment.
    instance.adapter = adapterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check on the instance.
   */
  public static void injectAdapter(
      NotificationsDialog instance, Provider<ObjectListAdapter2> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
