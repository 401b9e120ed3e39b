/*
 * Turns purchase outcomes for market lists into controller notifications. Cancels and refunds are
 * only logged.
 */
package com.garranex.ini.services;

import android.util.Log;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.MarketAction;
import com.garranex.ini.controllers.MarketListAction;
import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.Purchase;
import com.garranex.ini.presenters.MarketList;

/**
 * Purchase listener for {@link PurchaseService}
 * <p>
 * If the list is already owned, it is reported as bought
 * when a matching purchase is found
 */
public class MarketListPurchaseListener implements PurchaseService.PurchaseServiceListener<MarketList> {

    private static final String TAG = "PurchaseListener";
    private Controller controller;
    private PurchaseService purchaseService;

    public MarketListPurchaseListener(Controller controller, PurchaseService purchaseService) {
        this.controller = controller;
        this.purchaseService = purchaseService;
    }

    @Override
    public void onPurchase(MarketList item, Purchase purchase) {
        Log.d(TAG, "Consuming MarketList " + item + " paid with" + purchase);
        // The purchase data is attached to the list before BOUGHT is sent.
        controller.notify(MarketListAction.BOUGHT, item.withPurchaseData(purchase));
    }

    @Override
    public void onCancel(MarketList item) {
        Log.e(TAG, String.format("Purchase of item `%s` was cancelled", item.getSku()));
    }

    @Override
    public void onRefund(MarketList item) {
        Log.e(TAG, String.format("Refund of item`%s`", item.getSku()));
    }

    @Override
    public void onPurchaseFail(PurchaseError err) {
        // Only the already-owned error code gets special handling. Every other failure becomes a
        // single ERROR notification.
        if (err.getCode() == GooglePurchaseError.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
            Log.w(TAG, err.getMessage());
            // The item attached to the error is used as a MarketList.
            MarketList list = (MarketList) err.getPurchase();
            controller.notify(MarketAction.LIST_ALREADY_OWNED);
            // The loop checks the purchases the service holds against the list's sku and stops at
            // the first match, so BOUGHT is sent at most once. Here the list is sent as it is,
            // without the purchase data that onPurchase attaches.
            for (GooglePurchase p : purchaseService.getPurchases()) {
                if (p.productId.equals(list.getSku())) {
                    controller.notify(MarketListAction.BOUGHT, list);
                    break;
                }
            }
        } else {
            Log.e(TAG, String.format("Purchase failed with error: %s", err.getMessage()));
            controller.notify(MarketAction.ERROR);
        }
    }
}
