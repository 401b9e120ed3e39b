package com.garranex.ini.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.dto.Purchase;
import com.garranex.ini.presenters.SubscriptionId;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class GooglePurchaseServiceTest {

    @Test
    public void theStoreRefusesTheBuyAndNothingIsGranted() {
        Device.installStore();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePurchaseService service = new GooglePurchaseService(activity);
        service.init();
        Device.idle();

        final List<Object> outcomes = new ArrayList<>();
        service.buy(new Subscription(SubscriptionId.MONTHLY, null),
                new PurchaseService.PurchaseServiceListener<Subscription>() {
                    @Override
                    public void onPurchase(Subscription product, Purchase paymentData) {
                        outcomes.add(paymentData);
                    }

                    @Override
                    public void onCancel(Subscription product) {
                        outcomes.add("cancel");
                    }

                    @Override
                    public void onRefund(Subscription product) {
                        outcomes.add("refund");
                    }

                    @Override
                    public void onPurchaseFail(PurchaseError err) {
                        outcomes.add(err);
                    }
                });

        assertEquals(1, outcomes.size());
        assertEquals(GooglePurchaseError.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
                ((GooglePurchaseError) outcomes.get(0)).getCode());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(service.getPurchases().isEmpty());
    }
}
