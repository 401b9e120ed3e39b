/*
 * Transfer form of an invitation with sender, list name and state strings; toString prints these
 * three but not the uid.
 */
package com.garranex.ini.dto;

public class InvitationDto extends EntityDto {
    public InvitationDto(String uid) {
        super(uid);
    }

    public String from;
    public String listName;
    public String state;

    @Override
    public String toString() {
        return String.format("InvitationDto {from = \"%s\", listName = \"%s\", state = \"%s\"}",
                from, listName, state);
    }
}
