/*
 * Turns subscription purchase results into controller notifications. Success sends BOUGHT with the
 * subscription carrying its payment data. An already-owned failure restores the subscription from
 * the existing purchases. Any other failure sends ERROR, and cancel and refund are ignored.
 */
package com.garranex.ini.services;

import android.util.Log;

import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.SubscriptionAction;
import com.garranex.ini.dto.GooglePurchase;
import com.garranex.ini.dto.Purchase;

public class SubscriptionPurchaseListener implements PurchaseService.PurchaseServiceListener<Subscription> {
    private static final String TAG = "SubscriptionPurchaseListener";
    private Controller controller;
    private PurchaseService purchaseService;

    public SubscriptionPurchaseListener(Controller controller, PurchaseService purchaseService) {
        this.controller = controller;
        this.purchaseService = purchaseService;
    }

    @Override
    public void onPurchase(Subscription product, Purchase paymentData) {

        Log.d(TAG, "Purchased Subscription "+product+" paid with"+paymentData);

        // withPurchaseData fills in the same subscription object, which is then passed along.
        controller.notify(SubscriptionAction.BOUGHT,
                product.withPurchaseData(paymentData));
    }

    @Override
    public void onCancel(Subscription product) {
        // not implemented
    }

    @Override
    public void onRefund(Subscription product) {
        // not implemented
    }

    @Override
    public void onPurchaseFail(PurchaseError err) {

        if (err.getCode() == GooglePurchaseError.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {

            Log.w(TAG, err.getMessage());

            // the item is already owned, so restore it from the existing purchases
            Subscription sub = (Subscription) err.getPurchase();
            // Matches by SKU, and only the first match notifies. When no purchase matches, nothing
            // is sent, not even ERROR.
            for (GooglePurchase gp : purchaseService.getPurchases()) {
                if (gp.productId.equals(sub.getSku())) {

                    controller.notify(SubscriptionAction.BOUGHT, sub.withPurchaseData(gp));
                    break;
                }
            }

            return;
        }

        // Every code other than already-owned ends here as a generic error.
        Log.e(TAG, String.format("Purchase failed with error: %s", err.getMessage()));
        controller.notify(SubscriptionAction.ERROR);
    }
}
