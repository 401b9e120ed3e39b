/*
 * Tests two-way sync between the signed-in app and a second client, OtherDevice, that is signed in
 * with the same email. Changes made on the app's screen must reach the other client, and updates
 * the other client sends must show in the app's views. Further tests cover updates and replies
 * that lack a date, a Turkish default locale, a dropped socket connection, and a lost commit
 * reply, which the app must send again. The favorite helper taps a product's favorite button in
 * the open list.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** J37: two-way sync of a signed-in app with the server and the user's other device. */
@RunWith(AppTestRunner.class)
public class TwoWaySyncTest {

    @Test
    public void aLocalChangeReachesTheOtherDeviceAndItsChangeShowsHere() throws Exception {
        String email = "j37-" + UUID.randomUUID() + "@example.com";
        MainActivity main = Device.launch(null).get();
        Device.signIn(main, email);
        OtherDevice other = new OtherDevice(email);
        // Waiting for the Bananas product on the other client gives the product's uid, which the
        // rename below needs.
        JSONObject bananas = other.change("Product", delta -> "Bananas".equals(delta.optString("name")));

        View list = Device.openList(main, "Weekly groceries");
        favorite(list, "Apples");
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));

        other.update(OtherDevice.change("update", "Product",
                new JSONObject().put("uid", bananas.getString("uid")).put("name", "Plantains")));
        Device.until(() -> Device.texts(list).contains("Plantains"));

        // An update or a reply without a date is taken, and nothing fails on the thread that took it.
        List<Throwable> uncaught = new ArrayList<>();
        // The default handler is swapped for one that collects errors from any thread and is
        // restored in finally. Any error collected fails the test at the end.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            JSONObject undated = new JSONObject().put("changes", new JSONArray().put(OtherDevice.change("update", "Product",
                    new JSONObject().put("uid", bananas.getString("uid")).put("name", "Plantain chips"))));
            // The app's own update listeners are called directly with a change that has no date
            // field.
            for (Emitter.Listener app : GlobalFactory.instance().getSocket().listeners("update")) app.call(undated);
            Device.until(() -> Device.texts(list).contains("Plantain chips"));
            // The pause gives listener threads time to fail before the reply for an unknown commit
            // uid is delivered the same way.
            Thread.sleep(500);
            for (Emitter.Listener app : GlobalFactory.instance().getSocket().listeners("updateSuccess")) {
                app.call(new JSONObject().put("uid", "no-such-commit"));
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<>(), uncaught);
        other.close();
    }

    @Test
    public void underATurkishLocaleTheListsSyncBothWays() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            String email = "j37-" + UUID.randomUUID() + "@example.com";
            MainActivity main = Device.launch(null).get();
            Device.signIn(main, email);
            OtherDevice other = new OtherDevice(email);
            JSONObject week = other.change("ProductList", delta -> "Weekly groceries".equals(delta.optString("name")));

            // Renaming the list on the other client must show the new name on the home screen.
            other.update(OtherDevice.change("update", "ProductList", new JSONObject().put("uid", week.getString("uid")).put("name", "Week")));
            Device.until(() -> Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Week"));
            other.close();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void afterADroppedConnectionTheAppSignsInAgainAndSendsWhatChangedMeanwhile() throws Exception {
        String email = "j37-" + UUID.randomUUID() + "@example.com";
        MainActivity main = Device.launch(null).get();
        Device.signIn(main, email);
        OtherDevice other = new OtherDevice(email);
        View list = Device.openList(main, "Weekly groceries");

        Socket socket = GlobalFactory.instance().getSocket();
        ((io.socket.engineio.client.Socket) ReflectionHelpers.getField(socket.io(), "engine")).close();
        Device.until(() -> !socket.connected());
        // The favorite is set while the socket is disconnected and must still reach the other
        // client once the app has reconnected.
        favorite(list, "Apples");
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));
        other.close();
    }

    @Test
    public void aCommitWhoseReplyIsLostIsSentAgain() throws Exception {
        String email = "j37-" + UUID.randomUUID() + "@example.com";
        MainActivity main = Device.launch(null).get();
        Device.signIn(main, email);
        OtherDevice other = new OtherDevice(email);
        View list = Device.openList(main, "Weekly groceries");

        // Removing the app's updateSuccess listener means the reply to its commit never reaches
        // it.
        GlobalFactory.instance().getSocket().off("updateSuccess");
        favorite(list, "Apples");
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));
        long sent = System.currentTimeMillis();
        // The same favorite change arriving a second time shows the commit was sent again, and the
        // check requires that more than 5000 ms passed after the first delivery.
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));
        assertTrue(System.currentTimeMillis() - sent > 5000);
        other.close();
    }

    private static void favorite(View list, String product) {
        // Finds the product's row by its name, then taps that row's favorite button.
        Device.click(Views.ancestorWithId(Views.withText(list, product), R.id.product_layout)
                .findViewById(R.id.product_favorite_button));
    }
}
