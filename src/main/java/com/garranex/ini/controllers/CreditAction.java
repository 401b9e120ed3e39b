package com.garranex.ini.controllers;

/**
 * Kinds of credit change; balance update is the only one.
 */
public enum CreditAction {

    /**
     * Balance has been updated
     */
    BALANCE_UPDATE

}
