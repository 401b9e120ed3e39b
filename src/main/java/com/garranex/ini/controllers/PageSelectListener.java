/*
 * Callback that is called with the Page the user selected.
 */
package com.garranex.ini.controllers;

public interface PageSelectListener {
    void onPageSelect(Page page);
}
