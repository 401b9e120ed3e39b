package com.garranex.ini;

import static org.junit.Assert.assertTrue;

import android.view.View;

import io.socket.client.Socket;

import java.util.UUID;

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
        JSONObject bananas = other.change("Product", delta -> "Bananas".equals(delta.optString("name")));

        View list = Device.openList(main, "Weekly groceries");
        favorite(list, "Apples");
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));

        other.update(OtherDevice.change("update", "Product",
                new JSONObject().put("uid", bananas.getString("uid")).put("name", "Plantains")));
        Device.until(() -> Device.texts(list).contains("Plantains"));
        other.close();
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

        GlobalFactory.instance().getSocket().off("updateSuccess");
        favorite(list, "Apples");
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));
        long sent = System.currentTimeMillis();
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));
        assertTrue(System.currentTimeMillis() - sent > 5000);
        other.close();
    }


    private static void favorite(View list, String product) {
        Device.click(Views.ancestorWithId(Views.withText(list, product), R.id.product_layout)
                .findViewById(R.id.product_favorite_button));
    }
}
