/*
 * Kinds of market list change; MarketSynchronizer acts only on BOUGHT.
 */
package com.garranex.ini.controllers;

public enum MarketListAction {
    BOUGHT
}
