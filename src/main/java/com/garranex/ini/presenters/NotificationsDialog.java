/*
 * Shows the list of actual issues inside a dialog. getInnerContentView inflates the layout, binds
 * views, injects the adapter and attaches it to the RecyclerView; the NotificationsPresenter then
 * pushes lists through showNotifications, which hands them to the adapter.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.domain.IssueEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements NotificationsView, so the presenter drives both the list contents and dismissal.
 */
public class NotificationsDialog extends BaseDialog implements NotificationsView {

    @Inject
    ObjectListAdapter2 adapter;

    @InjectView(R.id.notifications)
    RecyclerView notifications;

    @InjectPresenter
    NotificationsPresenter presenter;

    /**
     * Used for all four margins of the dialog content; setMargins takes pixels, so this is 14 px
     * on each side.
     */
    private final int CARD_PADDING = 14;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        // inject views
        View view = inflater.inflate(R.layout.notifications_dialog, null, false);
        // Views are bound first so the notifications field is set before it is configured below.
        ButterKnife.inject(this, view);
        // inject attributes
        Jet.views(activity).inject(this);
        // Only the positive button remains, since this dialog has no cancel action.
        buttonNegative.setVisibility(View.GONE);
        // set paddings and margins
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogContent.getLayoutParams();
        params.setMargins(CARD_PADDING, CARD_PADDING, CARD_PADDING, CARD_PADDING);
        // set layout manager
        notifications.setLayoutManager(new GridLayoutManager(activity, 1));
        // The adapter is an @Inject field, so the injection step above has to run before this line
        // reads it.
        notifications.setAdapter(adapter);
        // return view
        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // Commands from the dialog are routed to the presenter after it passes through this
        // injection call.
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        // do nothing
    }

    @Override
    public void showNotifications(List<IssueEntity> entities) {
        // Each call replaces the adapter's contents with the full list from the presenter.
        adapter.set(entities);
    }
}
