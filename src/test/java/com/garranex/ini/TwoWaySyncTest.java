package com.garranex.ini;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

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

        Device.click(Views.ancestorWithId(Views.withText(main.findViewById(R.id.product_lists_layout), "Weekly groceries"),
                R.id.product_list_layout));
        View list = main.findViewById(R.id.list);
        Device.click(Views.ancestorWithId(Views.withText(list, "Apples"), R.id.product_layout)
                .findViewById(R.id.product_favorite_button));
        other.change("Product", delta -> "Apples".equals(delta.optString("name")) && delta.optBoolean("isFavorite"));

        other.update(OtherDevice.change("update", "Product",
                new JSONObject().put("uid", bananas.getString("uid")).put("name", "Plantains")));
        Device.until(() -> Device.texts(list).contains("Plantains"));
        other.close();
    }
}
