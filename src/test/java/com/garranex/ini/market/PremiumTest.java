/*
 * Robolectric tests of the premium screen. start installs the given store binder, launches
 * MainActivity, signs in if an e-mail is given, waits for the server's status, opens
 * PremiumActivity from the drawer and waits for the $1.99 prices to show. Tests then click plans
 * or the rewarded-video and credits rows. They check both the screen and ApplicationSettings,
 * which is looked up afresh from GlobalFactory each time. Paid plans go through PaidStore and the
 * activity's recorded intent-sender request.
 */
package com.garranex.ini.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;

import com.android.vending.billing.StoreStandInService;
import com.garranex.ini.AppTestRunner;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.PremiumActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.services.RewardedVideoService;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J46, J48, J49: the premium screen, opened from the drawer: plans from the store, videos and credits. */
@RunWith(AppTestRunner.class)
public class PremiumTest {
    private MainActivity main;
    private PremiumActivity premium;

    @Test
    public void thePlansShowTheStorePricesAndTheStoreRefusesToSell() {
        start(new StoreStandInService().onBind(null), null);
        assertEquals(Arrays.asList("One month", "$1.99", "One year", "$1.99", "Forever", "$1.99"),
                Device.texts(premium.findViewById(R.id.premium_subscriptions_view)));

        // The default store refuses to sell, so this click must end in the market error toast
        // while the plans stay shown and no premium is granted.
        Device.click(premium.findViewById(R.id.monthly_subscription_view));

        String error = premium.getString(R.string.msg_market_error);
        Device.until(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(premium.findViewById(R.id.premium_subscriptions_view).isShown());
        assertFalse(settings().hasPremium());
    }

    @Test
    public void aPlanPaidForInTheStoreIsGrantedByTheServer() {
        PaidStore store = new PaidStore();
        start(store, null);

        Device.click(premium.findViewById(R.id.yearly_subscription_view));
        // The yearly click made PaidStore return a buy PendingIntent. Replying to its request with
        // RESULT_OK and store.answer() completes the purchase, after which premium_exists_view
        // must show and premium be set.
        ShadowActivity.IntentSenderRequest purchase = shadowOf(premium).getLastIntentSenderRequest();
        shadowOf(premium).callOnActivityResult(purchase.requestCode, Activity.RESULT_OK, store.answer());

        View granted = premium.findViewById(R.id.premium_exists_view);
        Device.until(granted::isShown);
        assertTrue(settings().hasPremium());
    }

    @Test
    public void noRewardedVideoLoadsSoNoCreditIsEarned() throws InterruptedException {
        start(new StoreStandInService().onBind(null), null);
        // withText confirms the starting count of 10 videos before the click.
        Views.withText(premium.findViewById(R.id.rewarded_video_layout), "Videos left: 10");

        Device.click(premium.findViewById(R.id.rewarded_video_layout));
        Thread.sleep(2500); // the ad's next load fails too
        Device.idle();

        // The loader stays visible and the count is unchanged, showing no video played; the
        // balance stays at 0.
        assertTrue(premium.findViewById(R.id.rewarded_video_loader).isShown());
        Views.withText(premium.findViewById(R.id.rewarded_video_layout), "Videos left: 10");
        assertEquals(0f, settings().getBalance(), 0f);
    }

    @Test
    public void aRewardedVideoEarnsTheCreditsTheServerAdds() {
        // A random UUID gives each run a different e-mail; the next line checks that this account
        // starts with 10 videos.
        start(new StoreStandInService().onBind(null), "j48-" + UUID.randomUUID() + "@example.com");
        Views.withText(premium.findViewById(R.id.rewarded_video_layout), "Videos left: 10");

        // Reaches the activity factory's listeners by reflection and, for each
        // RewardedVideoService, calls its ad's listener's onRewarded(null) directly, as the ad
        // would after a watched video.
        for (Object listener : ReflectionHelpers.<List<?>>getField(ReflectionHelpers.getField(premium, "factory"), "listeners")) {
            if (listener instanceof RewardedVideoService) { // the ad tells the app's listener of the reward
                RewardedVideoAd ad = ReflectionHelpers.getField(listener, "service");
                ReflectionHelpers.<RewardedVideoAdListener>getField(ad, "listener").onRewarded(null);
            }
        }

        // One reward takes the count from 10 to 9 and leaves a balance of 10 credits.
        Device.until(() -> Device.texts(premium.findViewById(R.id.rewarded_video_layout)).contains("Videos left: 9"));
        assertEquals(10f, settings().getBalance(), 0f);
    }

    @Test
    public void aShortBalanceOffersNoMonthForCredits() {
        start(new StoreStandInService().onBind(null), "short@example.com");

        // This account starts with 8 videos left, and its balance is too small for a month, so the
        // get-premium row stays hidden.
        Views.withText(premium.findViewById(R.id.rewarded_video_layout), "Videos left: 8");
        assertFalse(premium.findViewById(R.id.rewarded_video_get_premium_layout).isShown());
        assertFalse(settings().hasPremium());
    }

    @Test
    public void enoughCreditsBuyAMonthGrantedByTheServer() {
        start(new StoreStandInService().onBind(null), "credits@example.com");
        // The balance is captured before the click. The month must cost exactly 100 credits, and
        // since the wait compares floats with ==, the new balance must equal balance - 100
        // exactly.
        float balance = settings().getBalance();

        Device.click(premium.findViewById(R.id.rewarded_video_get_premium_layout));

        View granted = premium.findViewById(R.id.premium_exists_view);
        Device.until(granted::isShown);
        Device.until(() -> settings().getBalance() == balance - 100);
        assertTrue(settings().hasPremium());
    }

    /** Starts the app with the given store, signs in with the e-mail if any, and opens premium from the drawer. */
    private void start(IBinder store, String email) {
        Device.installStore(store);
        main = Device.launch(null).get();
        if (email != null) {
            Device.signIn(main, email); // the server then tells the balance it holds
        }
        Device.until(() -> settings().getStatus().creditsPerVideo != null); // the server's status, as a user's app has it by then
        Device.click(main.findViewById(R.id.act_open_premium));
        // The drawer click only records the intent under Robolectric; building PremiumActivity
        // from it keeps its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        View plans = premium.findViewById(R.id.premium_subscriptions_view);
        // The plans also show on a status from the server, before the store's prices have come.
        Device.until(() -> Device.texts(plans).contains("$1.99"));
    }

    /**
     * Looked up on each call, so every wait reads the settings the factory holds at that moment.
     */
    private static ApplicationSettings settings() {
        return GlobalFactory.instance().getSettings();
    }
}
