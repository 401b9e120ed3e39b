/*
 * Names the three kinds of subscription event reported to subscription listeners.
 */
package com.garranex.ini.controllers;

public enum SubscriptionAction {
    BOUGHT, UPDATE, ERROR
}
