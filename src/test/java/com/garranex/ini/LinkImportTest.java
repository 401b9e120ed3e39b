/*
 * Launches MainActivity as if another app shared text into it. A server link inside the shared
 * text makes the app fetch that list over its socket; the test waits for the list to appear on
 * HOME, a completion toast, and a hidden progress bar. Text without such a link ends in the
 * server's message as a toast, with existing lists kept.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** J42: text shared into the app: a link to one of the server's market lists imports the list. */
@RunWith(AppTestRunner.class)
public class LinkImportTest {

    @Test
    public void aSharedLinkToAMarketListImportsIt() {
        String server = GlobalFactory.instance().getSettings().getServerUrl();
        // The link sits inside other words, so the app must find it in the text.
        MainActivity main = Device.launch("Look at this: " + server + "lists/3c2e7b9a-6f1d-4a8e-b5c4-2d9e8f7a6b02").get();

        View home = main.findViewById(R.id.product_lists_layout);
        // until keeps the main looper running while the socket thread fetches the list.
        Device.until(() -> Device.texts(home).contains("Camping trip"));
        Device.idle();
        assertEquals(main.getString(R.string.msg_order_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar_layout).getVisibility());
    }

    @Test
    public void otherSharedTextEndsInTheServersMessage() {
        MainActivity main = Device.launch("Milk, eggs and bread").get();

        // The toast text comes back from the server.
        Device.until(() -> "This link is not a list of this server".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar_layout).getVisibility());
        assertTrue(Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Weekly groceries"));
    }
}
