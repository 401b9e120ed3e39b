/*
 * Saves and restores the opened list id and the edited product id through an Android Bundle. Each
 * id is written only when non-null and read only when its key is present, so a missing id comes
 * back as null rather than 0.
 */
package com.garranex.ini.services;

import android.os.Bundle;

public class State {

    private static final String OPENED_LIST = "OPENED_LIST";
    private static final String EDITED_PRODUCT_IMAGE = "EDITED_PRODUCT_IMAGE";

    public Integer listId;
    public Integer productId;

    public void putTo(Bundle outState) {
        if (listId != null) {
            outState.putInt(OPENED_LIST, listId);
        }
        if (productId != null) {
            outState.putInt(EDITED_PRODUCT_IMAGE, productId);
        }
    }

    public static State fromBundle(Bundle savedInstanceState) {

        State state = new State();

        // The key check is needed because Bundle.getInt returns 0 for a missing key, which would
        // be read back as a real id.
        if (savedInstanceState.containsKey(OPENED_LIST)) {
            state.listId = savedInstanceState.getInt(OPENED_LIST);
        }

        if (savedInstanceState.containsKey(EDITED_PRODUCT_IMAGE)) {
            state.productId = savedInstanceState.getInt(EDITED_PRODUCT_IMAGE);
        }

        return state;
    }

    @Override
    public String toString() {

        return String.format("State {listId = %s, productId = %s}",
                listId, productId);
    }
}
