/*
 * Callback that receives a MarketListAction with the market lists it concerns.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.presenters.MarketList;

public interface MarketListChangeListener {
    void onMarketListChange(MarketListAction action, MarketList... changedLists);
}
