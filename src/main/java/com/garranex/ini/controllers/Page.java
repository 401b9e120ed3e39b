/*
 * Pages the user can select, passed to PageSelectListener.
 */
package com.garranex.ini.controllers;

public enum Page {
    HOME,
    SHOPPING,
    FAVORITES,
    OPENED_LIST
}
