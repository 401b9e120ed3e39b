/*
 * Tells the MVP library how to fill the dialog's presenter field. getPresenterFields returns one
 * descriptor for the "presenter" field, which builds a new NotificationsPresenter when one is
 * needed and assigns it into the dialog through bind.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class NotificationsDialog$$PresentersBinder extends PresenterBinder<NotificationsDialog> {

    @Override
    public List<PresenterField<NotificationsDialog>> getPresenterFields() {
        List<PresenterField<NotificationsDialog>> presenters = new ArrayList<PresenterField<NotificationsDialog>>();
        // Only one entry is added because the dialog declares a single presenter field.
        presenters.add(new presenterBinder());
        return presenters;
    }

    public class presenterBinder extends PresenterField<NotificationsDialog> {

        public presenterBinder() {
            // Describes the target field by its name, a LOCAL presenter type, a null tag and the
            // presenter class.
            super("presenter", PresenterType.LOCAL, null, NotificationsPresenter.class);
        }

        @Override
        public void bind(NotificationsDialog target, MvpPresenter presenter) {
            // The cast assumes the library passes the presenter made by providePresenter for this
            // field.
            target.presenter = (NotificationsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NotificationsDialog delegated) {
            return new NotificationsPresenter();
        }
    }
}
