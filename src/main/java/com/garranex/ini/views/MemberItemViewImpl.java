/*
 * Member row: inflates R.layout.member, binds its views, and shows an email with an invite control
 * whose visibility and tint the caller sets; taps on the invite area go to the
 * MemberItemPresenter.
 */
package com.garranex.ini.views;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.presenters.MemberItemPresenter;
import com.garranex.util.Drawables;

public class MemberItemViewImpl extends BaseLinearLayoutView<MemberItemPresenter> implements MemberItemView{
    @InjectView(R.id.member_email)
    protected TextView email;

    @InjectView(R.id.invite_layout)
    protected LinearLayout invite;

    @InjectView(R.id.invite_button)
    protected ImageButton inviteButton;

    public MemberItemViewImpl(Context context) {
        super(context, R.layout.member);
        ButterKnife.inject(this);
    }

    @Override
    public void setEmail(String value) {
        email.setText(value);
    }

    @Override
    public void setInviteButtonVisible(boolean visible) {
        // Hides the whole invite layout, not just the button, so the row keeps no space for it.
        invite.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setInviteButtonColor(int color) {
        Drawables.modify(inviteButton.getDrawable()).setColorFilter(color);
    }

    @OnClick(R.id.invite_layout)
    public void invite() {
        // setPresenter has to be called before the first tap, since presenter starts null.
        presenter.invite();
    }
}
