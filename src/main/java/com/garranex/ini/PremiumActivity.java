/*
 * Screen that shows premium information, building its toolbar and a premium presenter over the
 * layout root, and treating the toolbar's home button as Back.
 */
package com.garranex.ini;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

/**
 * Shows information about premium options
 */
public class PremiumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.premium_activity);

        getTuner().setupToolbar(R.id.premium_toolbar);
        getFactory().newPremiumPresenter((ViewGroup) findViewById(R.id.premium_layout)).init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The home button acts as Back; every other item goes to the base activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
