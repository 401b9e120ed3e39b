/*
 * Notified with the kind of category change and the affected categories.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.Category;

public interface CategoryChangeListener {

    void onCategoryChange(CategoryAction action, Category... changes);

}
