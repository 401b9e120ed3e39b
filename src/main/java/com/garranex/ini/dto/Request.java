/*
 * Envelope that gives each query a random uid and a type name.
 */
package com.garranex.ini.dto;

import java.util.UUID;

public class Request<T extends Query> {
    private final String uid = UUID.randomUUID().toString();
    private final String type;
    private final T query;

    public Request(T query) {
        // Strips "Query" from the class name, so a MembersQuery gives "Members"; query must be
        // non-null.
        this.type = query.getClass().getSimpleName().replace("Query", "");
        this.query = query;
    }

    public String getUid() {
        return uid;
    }

    public T getQuery() {
        return query;
    }

    @Override
    public String toString() {
        return String.format("Request {uid: '%s', type: '%s', query: %s}", uid, type, query);
    }
}
