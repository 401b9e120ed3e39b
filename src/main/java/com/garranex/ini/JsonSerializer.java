/*
 * Two-way conversion between objects of type T and JSON, from either an org.json object or a
 * string.
 */
package com.garranex.ini;

import org.json.JSONObject;

public interface JsonSerializer<T> {
    T fromJson(JSONObject json);
    T fromJson(String json);
    JSONObject toJson(T item);
}
