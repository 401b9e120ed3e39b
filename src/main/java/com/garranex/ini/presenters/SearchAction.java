/*
 * Marks a search phase: start, run a query, or end.
 */
package com.garranex.ini.presenters;

public enum SearchAction {
  START, SEARCH, END;
}
