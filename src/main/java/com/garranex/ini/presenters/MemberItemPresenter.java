/*
 * Fills a member row with the member's email and an invite button. The button shows only for
 * members in the NOT_CONNECTED state and takes the color of the member's list. invite passes the
 * member that set last received to the controller.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.MemberState;
import com.garranex.ini.views.MemberItemView;

public class MemberItemPresenter extends BaseObjectPresenter<MemberItemView, Member> {

    private final Controller controller;

    public MemberItemPresenter(MemberItemView view, Controller controller) {
        super(view, Member.class);
        this.controller = controller;
    }

    @Override
    public void set(Member member) {
        super.set(member);
        getViewState().setEmail(member.getEmail());
        getViewState().setInviteButtonVisible(member.getState() == MemberState.NOT_CONNECTED);
        getViewState().setInviteButtonColor(member.getList().getColor());
    }

    public void invite() {
        controller.invite(getEntity());
    }

}
