/*
 * Entity query aimed at one item by UUID, with the type name derived by EntityQuery.
 */
package com.garranex.ini.dto;

import java.util.UUID;

public class ItemQuery<T> extends EntityQuery {
    private final UUID uid;

    public ItemQuery(Class<T> type, UUID uid) {
        super(type);
        this.uid = uid;
    }

    public UUID getUid() {
        return uid;
    }
}
