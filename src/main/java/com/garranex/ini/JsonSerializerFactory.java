/*
 * Supplies a JSON serializer for a requested class, typed to that class.
 */
package com.garranex.ini;

public interface JsonSerializerFactory {
    <T> JsonSerializer<T> getSerializer(Class<T> clazz);
}
