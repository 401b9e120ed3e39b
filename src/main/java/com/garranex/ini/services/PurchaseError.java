package com.garranex.ini.services;

/**
 * Unchecked Error for a failed purchase. It keeps the item and a numeric code, and its message
 * embeds the item's SKU.
 */
public class PurchaseError extends Error {

    /**
     * Code given when another Throwable is wrapped.
     */
    public static int INTERNAL_ERROR = -1;
    private final int code;
    private final Purchasable item;

    public PurchaseError(Purchasable item, int code, String message) {
        super(String.format("Purchase error of item `%s`: %s", item.getSku(), message));
        this.code = code;
        this.item = item;
    }

    public PurchaseError(Purchasable item, Throwable e) {
        this(item, INTERNAL_ERROR, e.getMessage());
    }

    public Purchasable getPurchase() {
        return item;
    }

    public int getCode() {
        return code;
    }
}
