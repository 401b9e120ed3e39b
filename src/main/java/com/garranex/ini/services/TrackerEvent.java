package com.garranex.ini.services;

/**
 * Analytics event names. Tracker reports each one as its lower-cased constant name, so renaming a
 * constant changes the event that gets reported.
 */
public enum TrackerEvent {
    SEARCH,
    OPEN_HOME,
    OPEN_SHOPPING,
    OPEN_FAVORITES,
    OPEN_CATEGORIES,
    OPEN_MARKET,
    OPEN_MARKET_LIST,
    OPEN_LIST,
    INSTALL_MARKET_LIST,
    BUY_MARKET_LIST,
    PROCESS,
    REWARDED_VIDEO_OPEN,
    REWARDED_VIDEO_REWARD,
    PROCESS_FAILED
}
