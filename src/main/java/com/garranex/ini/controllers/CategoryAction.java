/*
 * Kinds of category change reported to listeners; only REMOTE_CHANGE counts as a server action.
 */
package com.garranex.ini.controllers;

public enum CategoryAction {

    MOVED,
    ADDED,
    EDITED,
    DELETED,
    SETUP,

    // Change emitted by the server
    REMOTE_CHANGE,

    // Focus changed
    FOCUS_CHANGED;

    public boolean isServerAction() {
        switch (this) {
            case REMOTE_CHANGE: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

}
