/*
 * Declares a release hook for teardown, called by ProxyPurchaseService.reset and SocketConnection
 * users.
 */
package com.garranex.ini.controllers;

public interface Releasable {
    void release();
}
