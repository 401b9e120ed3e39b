/*
 * Fills the controller and validator factory fields of an already built
 * ShareProductListDialogPresenter under Dagger's MembersInjector contract. Both providers are held
 * from construction. injectMembers pulls a value from each and assigns it, while
 * injectValidatorFactory sets only the validator factory.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.validation.ValidatorFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareProductListDialogPresenter_MembersInjector implements MembersInjector<ShareProductListDialogPresenter> {
  private final Provider<Controller> controllerProvider;
  private final Provider<ValidatorFactory> validatorFactoryProvider;

  public ShareProductListDialogPresenter_MembersInjector(Provider<Controller> controllerProvider, Provider<ValidatorFactory> validatorFactoryProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, on get().
    assert controllerProvider != null;
    this.controllerProvider = controllerProvider;  
    assert validatorFactoryProvider != null;
    this.validatorFactoryProvider = validatorFactoryProvider;
  }

  @Override
  public void injectMembers(ShareProductListDialogPresenter instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.controller = controllerProvider.get();    
    instance.validatorFactory = validatorFactoryProvider.get();    
  }

  public static MembersInjector<ShareProductListDialogPresenter> create(Provider<Controller> controllerProvider, Provider<ValidatorFactory> validatorFactoryProvider) {  
      return new ShareProductListDialogPresenter_MembersInjector(controllerProvider, validatorFactoryProvider);
  }

  /**
   * Only validatorFactory has a static helper here; the controller field is set only through
   * injectMembers.
   */
  public static void injectValidatorFactory(ShareProductListDialogPresenter instance, Provider<ValidatorFactory> validatorFactoryProvider) {
    instance.validatorFactory = validatorFactoryProvider.get();
  }
}
