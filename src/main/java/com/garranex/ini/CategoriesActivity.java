/*
 * Screen that shows the category list. After the base setup, it sets the layout and toolbar and
 * starts a category collection presenter bound to categories_layout. When the screen is destroyed,
 * it sends CategoryAction.SETUP to the controller.
 */
package com.garranex.ini;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.garranex.ini.controllers.CategoryAction;

public class CategoriesActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_activity);
        getTuner().setupToolbar(R.id.categories_toolbar);
        getFactory().newCategoryCollectionPresenter((ViewGroup) findViewById(R.id.categories_layout)).init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Home works as Back, the same as in BaseActivity.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, so this activity is still on the controller and its factory
        // is not yet released.
        getController().notify(CategoryAction.SETUP);
        super.onDestroy();
    }
}
