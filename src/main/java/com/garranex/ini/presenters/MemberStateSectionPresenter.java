/*
 * Presents a member section header whose only changing part is a divider, shown when the section
 * reports itself visible and removed from the layout otherwise. The view is inflated and bound
 * once in the constructor, and set stores the section for getEntity.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;

public class MemberStateSectionPresenter implements EntityPresenter<MemberSection> {

    private final View view;

    @InjectView (R.id.member_state_divider) View divider;

    private MemberSection section;

    public MemberStateSectionPresenter(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.member_state_section, null);
        ButterKnife.inject(this, view);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Class getEntityType() {
        return MemberSection.class;
    }

    @Override
    public void set(MemberSection section) {
        this.section = section;
        divider.setVisibility(section.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public MemberSection getEntity() {
        return section;
    }

}
