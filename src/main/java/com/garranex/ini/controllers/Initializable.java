/*
 * Declares a one-step init hook, used by SocketConnection and others.
 */
package com.garranex.ini.controllers;

public interface Initializable {
    void init();
}
