/*
 * Outcomes of market operations; MarketSynchronizer reports ERROR when a consume fails.
 */
package com.garranex.ini.controllers;

public enum MarketAction {
    ORDER_COMPLETED,
    LIST_ALREADY_OWNED,
    ERROR,
    CLOSED;
}
