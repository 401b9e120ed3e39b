/*
 * Decides what the notifications dialog shows. On the first view attach and on every issue change
 * it reloads the actual issues from the registry; an empty result dismisses the dialog, and any
 * other result is passed to the view.
 */
package com.garranex.ini.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.controllers.IssueAction;
import com.garranex.ini.controllers.IssueChangeListener;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.IssueSpecifications;
import com.garranex.ini.domain.IssueEntity;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class NotificationsPresenter extends BasePresenter<NotificationsView>
        implements CommandReceiver, IssueChangeListener {

    /**
     * Filled by the members injector; it must be set before onFirstViewAttach runs.
     */
    @Inject Registry<IssueEntity> reg;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The super call comes first, and then the list is loaded so the dialog closes at once
        // when there is nothing to show.
        List<IssueEntity> items = reg.get(IssueSpecifications.actual(), Sorters.unsorted());
        if (items.isEmpty()) {
            getViewState().dismiss();
        } else {
            getViewState().showNotifications(items);
        }
    }

    @Override
    public void onIssueChange(IssueAction action, IssueEntity... issues) {
        // The action and the changed issues are ignored, and the full list is queried again, so
        // the view always gets the current complete set.
        List<IssueEntity> items = reg.get(IssueSpecifications.actual(), Sorters.unsorted());
        if (items.isEmpty()) {
            getViewState().dismiss();
        } else {
            getViewState().showNotifications(items);
        }
    }
}
