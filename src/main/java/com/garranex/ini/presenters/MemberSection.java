package com.garranex.ini.presenters;

import com.garranex.ini.domain.MemberState;

/**
 * Header item that opens the members of one state in the members list.
 */
public class MemberSection implements Group {

    private final MemberState state;
    /**
     * Sections start visible until setVisible(false) is called.
     */
    private boolean visible = true;

    public MemberSection(MemberState state) {
        this.state = state;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
