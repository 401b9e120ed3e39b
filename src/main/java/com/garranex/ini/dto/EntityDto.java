/*
 * Base for transfer objects, holding a uid fixed at construction.
 */
package com.garranex.ini.dto;

public abstract class EntityDto {
    public final String uid;

    public EntityDto(String uid) {
        this.uid = uid;
    }
}
