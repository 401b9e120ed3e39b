/*
 * Row contract for a member: email text and the invite button's visibility and tint.
 */
package com.garranex.ini.views;

public interface MemberItemView {
    void setEmail(String email);

    void setInviteButtonVisible(boolean visible);

    void setInviteButtonColor(int color);
}
