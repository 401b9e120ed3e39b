/*
 * Kinds of product list change. isModification lists each of the seven constants by name, so a new
 * constant counts as a modification only once it is added there. isServerAction is true only for
 * REMOTE_CHANGE.
 */
package com.garranex.ini.controllers;

public enum ProductListAction {
    ADDED,
    EDITED,
    DELETED,
    ACTIVE_CHANGED,
    SHARED_CHANGED,
    REMOTE_CHANGE,
    MOVED;

    public boolean isModification() {
        return this == ADDED
                || this == EDITED
                || this == DELETED
                || this == ACTIVE_CHANGED
                || this == SHARED_CHANGED
                || this == REMOTE_CHANGE
                || this == MOVED;
    }

    public boolean isServerAction() {
        return this == REMOTE_CHANGE;
    }
}
