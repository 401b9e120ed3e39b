/*
 * Reconnection states passed to connection action listeners.
 */
package com.garranex.ini.controllers;

public enum ConnectionAction {

    RECONNECTING,
    RECONNECT_SUCCEED
    
}
