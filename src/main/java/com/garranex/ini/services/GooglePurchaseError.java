/*
 * Builds a GooglePurchaseError from a billing response code by picking a readable message and
 * passing item, code and message to PurchaseError. GooglePurchaseService also uses the code
 * constants to report an unbound service and to recognize a user cancellation.
 */
package com.garranex.ini.services;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Purchase error whose message is looked up by the billing response code.</p>
 */
public class GooglePurchaseError extends PurchaseError {

    /**
     * Used for any code outside the table, such as 0 or 42.
     */
    public static final String DEFAULT_MESSAGE = "Unknown error";

    /**
     * These fields are static but not final. CODES reads them once, when the class is initialized,
     * so later assignments would change comparisons elsewhere but not the table's keys.
     */
    public static int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass; codes 1 through 8 each
     * get one message prefixed with the constant's name.
     */
    private static final Map<Integer, String> CODES =
        new HashMap<Integer, String>() {{
            put(BILLING_RESPONSE_RESULT_USER_CANCELED,
                "BILLING_RESPONSE_RESULT_USER_CANCELED: User pressed back or canceled a dialog.");
            put(BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE,
                "BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE: Network connection is down.");
            put(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE: Billing API version is not "
                    + "supported for the type requested.");
            put(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
                "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE: Requested product is not available "
                    + "for purchase.");
            put(BILLING_RESPONSE_RESULT_DEVELOPER_ERROR,
                "BILLING_RESPONSE_RESULT_DEVELOPER_ERROR: Invalid arguments provided to the API. This "
                    + "error can also indicate that the application was not correctly signed or "
                    + "properly set up for In-app Billing in Google Play, or does not have the "
                    + "necessary permissions in its manifest.");
            put(BILLING_RESPONSE_RESULT_ERROR,
                "BILLING_RESPONSE_RESULT_ERROR: Fatal error during the API action.");
            put(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
                "BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED: Failure to purchase since item is "
                    + "already owned.");
            put(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED,
                "BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED: Failure to consume since item is not "
                    + "owned.");
        }};

    public GooglePurchaseError(Purchasable item, int code) {
        // Example: code 7 gives the ITEM_ALREADY_OWNED text, while code 9 gives DEFAULT_MESSAGE.
        super(item, code, CODES.containsKey(code) ? CODES.get(code): DEFAULT_MESSAGE);
    }
}
