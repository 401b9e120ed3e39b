/*
 * Launches with a store installed for a new user without premium, then checks that a banner which
 * fails to load hides the ad view while the lists and the market button keep working.
 */
package com.garranex.ini.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.MarketActivity;
import com.garranex.ini.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** J5: the banner ad on the main screen. */
@RunWith(AppTestRunner.class)
public class BannerAdTest {

    @Test
    public void aNewUserWithoutPremiumGetsNoBannerFromTheStandInAndTheAppWorksOn() throws InterruptedException {
        Device.installStore();
        MainActivity main = Device.launch(null).get();
        ApplicationSettings settings = GlobalFactory.instance().getSettings();
        // Ads are not held back for a new user, so the banner is tried straight away.
        assertFalse(settings.useAppBeforeAds()); // a new user, who gets ads at once
        assertFalse(settings.hasPremium());

        // Real time has to pass so the banner's next load attempt, which also fails, happens
        // before the check.
        Thread.sleep(2500); // the banner's next load fails too
        Device.idle();

        // GONE rather than INVISIBLE, so the failed banner takes no room on the screen.
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertTrue(Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Weekly groceries"));
        Device.click(main.findViewById(R.id.market_button));
        // The market button starts MarketActivity, shown by the next intent recorded on the
        // application.
        assertEquals(MarketActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
