/*
 * Receives each reconnection state as a connection action.
 */
package com.garranex.ini.controllers;

public interface ConnectionActionListener {

    public void onConnectionEvent(ConnectionAction action);

}
