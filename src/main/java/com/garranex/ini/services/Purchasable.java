/*
 * An item bought by SKU that carries the Purchase data recorded for it.
 */
package com.garranex.ini.services;

import com.garranex.ini.dto.Purchase;

public interface Purchasable {

    String getSku();

    void setPurchaseData(Purchase paymentData);

    Purchase getPurchaseData();

    Purchasable withPurchaseData(Purchase paymentData);
}
