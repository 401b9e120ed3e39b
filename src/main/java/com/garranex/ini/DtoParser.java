/*
 * Contract for building a typed entity DTO from an org.json object.
 */
package com.garranex.ini;

import com.garranex.ini.dto.EntityDto;

import org.json.JSONObject;

public interface DtoParser<T extends EntityDto> {
    T fromJson(JSONObject json);
}
