package com.garranex.ini;

import com.garranex.ini.domain.Entity;
import com.garranex.ini.dto.EntityDto;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Two-step builder: build(uid) returns an inner builder, which is filled from an entity or
 * from JSON and then read with get().
 */
public interface DtoBuilder<T extends EntityDto, E extends Entity> {

    InnerDtoBuilder<T, E> build(final UUID uid);

    public interface InnerDtoBuilder<T extends EntityDto, E extends Entity> {
        InnerDtoBuilder<T, E> fromEntity(E e);
        InnerDtoBuilder<T, E> fromJson(JSONObject jo);
        T get();
    }
}
