/*
 * A purchase subclass whose type field is fixed to the string "Credit".
 */
package com.garranex.ini.controllers;

import com.garranex.ini.dto.Purchase;

public class CreditPayment extends Purchase {

    public final String type;

    public CreditPayment() {
        super();
        this.type = "Credit";
    }
}
