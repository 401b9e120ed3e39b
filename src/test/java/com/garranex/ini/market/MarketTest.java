/*
 * Robolectric tests of the market screen. Each test calls openMarket, which installs a store (the
 * default one or a PaidStore), launches MainActivity, clicks HOME's market button and builds
 * MarketActivity from the intent that click started. The tests then tap a list to get its preview
 * dialog, press install or buy, and wait for a toast. Paid flows finish by answering the
 * activity's recorded intent-sender request with PaidStore.answer(). Results are read from
 * GlobalFactory's registries, and list() returns null when nothing was installed.
 */
package com.garranex.ini.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.MarketActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J43-J45: the market of ready-made lists, opened from HOME, with its store and server checks. */
@RunWith(AppTestRunner.class)
public class MarketTest {
    /**
     * SKU that PaidStore.owning reports as an inapp purchase in the owned-list test, where
     * installing Party planner must still fail.
     */
    private static final String PARTY_SKU = "7e5d4c3b_2a19_4f08_8e7d_6c5b4a392e03";

    /**
     * Both controllers are set by openMarket in each test; main stays usable so HOME can be read
     * after the market activity is destroyed.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<MarketActivity> market;

    @Test
    public void theMarketShowsTheServersListsAndABannerWhileOffline() throws Exception {
        openMarket(null);

        List<String> shown = Device.texts(market.get().findViewById(R.id.market_lists));
        // Each list gives four texts in order (name, author, description, price), so the three
        // lists give twelve strings.
        assertEquals(Arrays.asList("Weekly groceries", "@ann", "The basics for a week of home cooking.", "Free",
                "Camping trip", "@bob", "Food and gear for a weekend in a tent.", "Free",
                "Party planner", "@carol", "Everything for a birthday party of twelve.", "$1.99"), shown);
        // The banner is hidden while online; going offline must show it, and coming back online
        // must hide it again.
        View banner = market.get().findViewById(R.id.message_layout);
        assertFalse(banner.isShown());

        Device.offline();
        Device.until(banner::isShown);
        Device.online();
        Device.until(() -> !banner.isShown());
    }

    @Test
    public void aFreeListIsPreviewedAndInstalled() {
        openMarket(null);
        Dialog preview = tap("Camping trip");
        List<String> shown = Device.texts(preview.getWindow().getDecorView());
        // The 7 expected in the preview is the same number as the seven installed products
        // asserted below.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("7", "Food", "Canned beans", "4", "cans")));

        Device.click(preview.findViewById(R.id.market_list_install));
        untilToast(R.string.msg_order_completed);
        ProductList list = list("Camping trip");
        List<String> products = new ArrayList<>();
        // Reads back every product of the installed list; quantities are doubles, so four cans
        // format as "4.0cans", with the unit appended without a space.
        List<Product> installed = GlobalFactory.instance().getProductRegistry().get(ProductSpecifications.listProducts(list), Sorters.unsorted());
        for (Product product : installed) {
            products.add(product.getCategory().getName() + "/" + product.getName() + ":" + product.getQuantity() + product.getUnit());
        }
        assertTrue(products.toString(), products.containsAll(Arrays.asList("Food/Canned beans:4.0cans", "Gear/Batteries:8.0pcs")));
        assertEquals(7, products.size());

        market.pause().stop().destroy(); // HOME refreshes once the market closes
        Device.idle();
        assertTrue(Device.texts(main.get().findViewById(R.id.product_lists_layout)).contains("Camping trip"));
    }

    @Test
    public void anOwnedListTheServerDoesNotAcceptShowsTheMarketError() {
        // Purchase state 2, where PaidStore documents 0 as paid: the store claims ownership, yet
        // install must end in the market error and create no list.
        openMarket(new PaidStore().owning(PARTY_SKU, "inapp", 2)); // refunded since

        Dialog preview = tap("Party planner");
        Device.click(preview.findViewById(R.id.market_list_install));

        untilToast(R.string.msg_market_error);
        assertNull(list("Party planner"));
    }

    @Test
    public void theStoreRefusesToSellAPaidListAndNothingIsInstalled() {
        openMarket(null);
        Dialog preview = tap("Party planner");
        assertFalse(preview.findViewById(R.id.market_list_install).isShown());
        Views.withText(preview.getWindow().getDecorView(), "Buy for $1.99");

        Device.click(preview.findViewById(R.id.market_list_buy));

        untilToast(R.string.msg_market_error);
        // No intent-sender request was recorded, so the store's purchase screen was never started
        // before the error.
        assertNull(shadowOf(market.get()).getLastIntentSenderRequest());
        assertNull(list("Party planner"));
    }

    @Test
    public void aListPaidForInTheStoreIsInstalled() {
        PaidStore store = new PaidStore();
        openMarket(store);
        Device.click(tap("Party planner").findViewById(R.id.market_list_buy));

        // PaidStore.getBuyIntent returned a PendingIntent that the activity started for a result.
        // Replying to its request code with RESULT_OK and store.answer() acts as the user having
        // paid, and answer() carries the SKU that getBuyIntent last saw.
        ShadowActivity.IntentSenderRequest purchase = shadowOf(market.get()).getLastIntentSenderRequest();
        shadowOf(market.get()).callOnActivityResult(purchase.requestCode, Activity.RESULT_OK, store.answer());

        untilToast(R.string.msg_order_completed);
        assertEquals(9, GlobalFactory.instance().getProductRegistry()
                .get(ProductSpecifications.listProducts(list("Party planner")), Sorters.unsorted()).size());
    }

    /** Starts the app with the stand-in store, or the given one, and opens the market from HOME. */
    private void openMarket(PaidStore store) {
        if (store == null) {
            Device.installStore();
        } else {
            Device.installStore(store);
        }
        main = Device.launch(null);
        Device.click(main.get().findViewById(R.id.market_button));
        // Under Robolectric the click only records the started intent, so the market is built from
        // that same intent to keep its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), intent.getComponent().getClassName());
        market = Robolectric.buildActivity(MarketActivity.class, intent).setup();
        GridView grid = market.get().findViewById(R.id.market_lists);
        // Both counts are needed: getCount is the adapter's size and getChildCount the rows
        // actually laid out, and tap finds names only in laid-out rows.
        Device.until(() -> grid.getCount() == 3 && grid.getChildCount() == 3);
    }

    private Dialog tap(String name) {
        // Climbs from the name's text view to its row layout and clicks the row. The returned
        // dialog is whatever ShadowDialog saw last, so it is the preview only if the click opened
        // one.
        Device.click(Views.ancestorWithId(Views.withText(market.get().findViewById(R.id.market_lists), name), R.id.market_list_layout));
        return ShadowDialog.getLatestDialog();
    }

    private void untilToast(int text) {
        // Resolved against the market activity, so openMarket must have run first; the wait ends
        // only when the latest toast has exactly this text.
        String expected = market.get().getString(text);
        Device.until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static ProductList list(String name) {
        // Linear scan over all lists that returns the first exact name match; null means no such
        // list exists, which the failure tests assert.
        List<ProductList> lists = GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
        for (ProductList list : lists) {
            if (list.getName().equals(name)) {
                return list;
            }
        }
        return null;
    }
}
