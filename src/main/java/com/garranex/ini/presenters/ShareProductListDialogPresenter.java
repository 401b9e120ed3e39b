/*
 * Drives a dialog that invites a member by email. create pre-fills the member's email and disables
 * the invite button. verifyEmail enables the button only for addresses the email validator
 * accepts, and perform shares the product list using the lowercased address and dismisses the
 * dialog. create must run first, since it sets the validator and member the other two methods use.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.domain.Member;
import com.garranex.ini.validation.Validator;
import com.garranex.ini.validation.ValidatorFactory;

import javax.inject.Inject;

@InjectViewState
public class ShareProductListDialogPresenter extends BasePresenter <ShareProductListDialogView> implements CommandReceiver {

  @Inject
  ValidatorFactory validatorFactory;

  private Validator<String> emailValidator;
  private Member member;

  /**
   * Runs when a CreateCommand is received; validatorFactory must already be injected.
   */
  @OnCommand(CreateCommand.class)
  public void create(Member member) {
    emailValidator = validatorFactory.newEmailValidator();
    this.member = member;

    getViewState().enableButtonPositive(false);
    getViewState().setEmail(member.getEmail());

    getViewState().setPositiveButtonText(R.string.act_invite_dialog);
  }

  public void verifyEmail(String email) {
    getViewState().enableButtonPositive(emailValidator.validate(email));
  }

  public void perform(String email) {
    // Lowercasing makes addresses that differ only in letter case share with the same member
    // address.
    controller.shareProductListWithFriend(member.withEmail(email.toLowerCase()));
    getViewState().dismiss();
  }
}
