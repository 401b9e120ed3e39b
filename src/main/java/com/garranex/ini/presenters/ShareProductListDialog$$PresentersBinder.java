package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the dialog's single presenter field to the Moxy stand-in, as its annotation processor
 * would have written it (the build runs with processing off).
 */
public class ShareProductListDialog$$PresentersBinder extends PresenterBinder<ShareProductListDialog> {

  @Override
  public List<PresenterField<ShareProductListDialog>> getPresenterFields() {
    List<PresenterField<ShareProductListDialog>> result = new ArrayList<>();

    result.add(new presenterBinder());
    return result;
  }

  
  public class presenterBinder extends PresenterField<ShareProductListDialog> {
    public presenterBinder() {
      // LOCAL with no tag: each dialog gets its own presenter rather than a shared one.
      super("presenter", PresenterType.LOCAL, null, ShareProductListDialogPresenter.class);
    }
  
    @Override
    public void bind(ShareProductListDialog target, MvpPresenter presenter) {
      target.presenter = (ShareProductListDialogPresenter) presenter;
    }
  
    @Override
    public MvpPresenter<?> providePresenter(ShareProductListDialog delegated) {
      // Plain constructor. The @Inject fields stay null until the dialog's command receiver
      // injects them.
      return new ShareProductListDialogPresenter();
    }
  }
}
