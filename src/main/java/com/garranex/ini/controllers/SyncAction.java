/*
 * Authentication and update events; isServerAction returns true for every constant.
 */
package com.garranex.ini.controllers;

public enum SyncAction {

    AUTH_SUCCEED,
    AUTH_FAILED,
    AUTH_CANCELLED,

    AUTH_LOG_IN,
    AUTH_LOG_OUT,

    UPDATE_PROCEED,
    UPDATED;

    public boolean isServerAction() {
        return true;
    }
}
