package com.garranex.ini.controllers;

/**
 * Implemented by objects that want credit status notifications.
 */
public interface CreditChangeListener {

    /**
     * Credits status change notification.
     * @param action kind of change
     */
    public void onCreditChange(CreditAction action);

}
