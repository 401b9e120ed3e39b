/*
 * Builds the four standard guide steps, each tying a target view to its title and text strings.
 * Their orders put basic list first, then lists, shopping and search.
 */
package com.garranex.ini.services;

import android.view.View;

import com.garranex.ini.R;

public class GuideSteps {

    public static Guide.Step showLists(View target) {
        return new Guide.Step(2, target, R.string.title_guide_lists, R.string.text_guide_lists);
    }

    public static Guide.Step showShopping(View target) {
        return new Guide.Step(3, target, R.string.title_guide_shopping_list, R.string.text_guide_shopping_list);
    }

    public static Guide.Step showSearch(View target) {
        return new Guide.Step(4, target, R.string.title_guide_search, R.string.text_guide_search);
    }

    public static Guide.Step showBasic(View target) {
        return new Guide.Step(1, target, R.string.title_guide_basic_list, R.string.text_guide_basic_list);
    }
}
