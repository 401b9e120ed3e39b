/*
 * Item query that can also carry a Google purchase; the two-argument constructor leaves
 * googlePurchase null.
 */
package com.garranex.ini.dto;

import java.util.UUID;

public class ConsumeQuery<T> extends ItemQuery<T> {
    public ConsumeQuery(Class<T> type, UUID uid, GooglePurchase googlePurchase) {
        this(type, uid);
        this.googlePurchase = googlePurchase;
    }

    public ConsumeQuery(Class<T> type, UUID uid) {
        super(type, uid);
    }

    public GooglePurchase googlePurchase;
}
