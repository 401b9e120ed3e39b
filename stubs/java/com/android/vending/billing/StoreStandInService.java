/*
 * Stand-in for the Play Store's billing service, reached with action
 * com.android.vending.billing.InAppBillingService.BIND in package com.android.vending. It answers
 * as a store where nothing is paid for: no purchase is owned, every buy request is refused with
 * ITEM_UNAVAILABLE, and SKU details list each SKU asked for at one placeholder price.
 * Registered as the installed store would be (under Robolectric: ShadowApplication's
 * setComponentNameAndServiceForBindServiceForIntent with that intent and onBind's binder).
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class StoreStandInService extends Service {

    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";

    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;

    @Override
    public IBinder onBind(Intent intent) {
        return new UnpaidStore();
    }

    public static class UnpaidStore extends IInAppBillingService.Stub {

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type,
                Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
            if (skus != null) {
                for (String sku : skus) {
                    try {
                        details.add(new JSONObject().put("productId", sku).put("type", type)
                                .put("price", "$1.99").put("price_amount_micros", 1990000)
                                .put("price_currency_code", "USD").toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            Bundle result = response(RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            return response(RESULT_ITEM_UNAVAILABLE);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            Bundle result = response(RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return result;
        }

        protected static Bundle response(int code) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", code);
            return result;
        }
    }
}
