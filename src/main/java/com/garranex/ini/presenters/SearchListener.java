/*
 * Receives each search phase together with zero or more queries.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.controllers.Query;

public interface SearchListener {
  void onSearch(SearchAction action, Query... query);
}
