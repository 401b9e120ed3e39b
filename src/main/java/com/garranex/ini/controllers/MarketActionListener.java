/*
 * Callback that receives a MarketAction event, such as a completed order.
 */
package com.garranex.ini.controllers;

public interface MarketActionListener {
    void onMarketEvent(MarketAction action);
}
