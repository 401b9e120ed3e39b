package com.garranex.ini.market;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.StoreStandInService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * The store as only a test may set it: it sells what the app asks for (the app then gets answer()
 * from the store's purchase screen) and owns the purchases a test hands it.
 */
class PaidStore extends StoreStandInService.UnpaidStore {
    private final Bundle owned = new Bundle();
    private String asked;

    /** Owns sku, bought as type (inapp or subs) and now in the given purchase state (0 paid). */
    PaidStore owning(String sku, String type, int state) {
        ArrayList<String> purchases = owned.getStringArrayList(type);
        if (purchases == null) {
            owned.putStringArrayList(type, purchases = new ArrayList<>());
        }
        purchases.add(purchase(sku, state));
        return this;
    }

    /** What the store's purchase screen hands back to the app once the user has paid. */
    Intent answer() {
        return new Intent().putExtra("RESPONSE_CODE", StoreStandInService.RESULT_OK).putExtra("INAPP_PURCHASE_DATA", purchase(asked, 0));
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        asked = sku;
        Bundle result = response(StoreStandInService.RESULT_OK);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("store.purchase").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = super.getPurchases(apiVersion, packageName, type, continuationToken);
        if (owned.containsKey(type)) {
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned.getStringArrayList(type));
        }
        return result;
    }

    private static String purchase(String sku, int state) {
        try {
            return new JSONObject().put("orderId", "GPA.test-" + sku).put("packageName", "com.garranex.ini")
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", state)
                    .put("purchaseToken", "token-" + sku).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
