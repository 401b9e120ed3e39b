/*
 * Kinds of product change, with predicates that sort them. Every action except EDIT_CANCEL and
 * FOCUS_CHANGED counts as a modification. Only REMOTE_CHANGE counts as a server action.
 */
package com.garranex.ini.controllers;

public enum ProductAction {
    SWITCHED_STATE,
    SWITCHED_FAVORITE,
    ADDED_PENDING,
    ADDED_IN_LIST,
    EDITED,
    DELETED,
    EDIT_CANCEL,
    MOVED,
    FOCUS_CHANGED,
    REMOTE_CHANGE,
    BULK_CHANGE;

    public boolean isModification() {
        return !(this == EDIT_CANCEL || this == FOCUS_CHANGED);
    }

    public boolean isProductLocated() {
        return this == SWITCHED_STATE || this == SWITCHED_FAVORITE || this == FOCUS_CHANGED;
    }

    public boolean isServerAction() {
        return this == REMOTE_CHANGE;
    }
}
