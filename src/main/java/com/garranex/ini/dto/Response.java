/*
 * Pairs a uid with a list of items; both are fixed at construction and returned as given.
 */
package com.garranex.ini.dto;

import java.util.List;

public class Response<T> {
    public Response(String uid, List<T> items) {
        this.uid = uid;
        this.items = items;
    }

    private final String uid;
    private final List<T> items;

    public String getUid() {
        return uid;
    }

    public List<T> getItems() {
        return items;
    }
}
