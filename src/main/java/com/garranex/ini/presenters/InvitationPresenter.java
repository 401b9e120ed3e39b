/*
 * Shows one invitation and turns a tap on accept or decline into a saved change. set must be
 * called before either tap, since both act on the stored invitation.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Invitation;

/**
 * Shows an invitation to a list with accept\decline actions.
 */
public class InvitationPresenter implements EntityPresenter<Invitation> {

    private final Resources res;

    private final Controller controller;
    private Invitation invitation;

    @InjectView(R.id.invitation_title) TextView title;

    private final View view;

    public InvitationPresenter(final Resources res,final ObjectFactory factory) {
        this.res = res;
        this.controller = factory.getController();

        // Inflated with no parent, so the caller decides where the result of getView is attached.
        view = factory.getInflater().inflate(R.layout.invitation, null);
        ButterKnife.inject(this, view);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Class<Invitation> getEntityType() {
        return Invitation.class;
    }

    @Override
    public void set(Invitation invitation) {
        this.invitation = invitation;

        // The string resource is filled with the sender's email and the list name, then parsed as
        // HTML so markup in it shows as formatting.
        title.setText(Html.fromHtml(res.getString(R.string.txt_invitation, invitation.getFrom().getEmail(), invitation.getListName())));
    }

    @Override
    public Invitation getEntity() {
        return invitation;
    }

    @OnClick(R.id.invite_accept)
    public void accept() {
        // The invitation changes its own state first, and the controller then persists it; decline
        // follows the same order.
        invitation.accept();
        controller.save(invitation);
    }

    @OnClick(R.id.invite_decline)
    public void decline() {
        invitation.decline();
        controller.save(invitation);
    }
}
