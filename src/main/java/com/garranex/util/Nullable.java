/*
 * Holds a value in one of three states: undefined, defined as null, or defined with a value, so a
 * JSON field that is absent can be told apart from one set to null. The constructors choose
 * defined or undefined, and fromJson maps a JSON key onto the three states.
 */
package com.garranex.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Nullable<T> {

    private final T value;
    /**
     * getValue returns null both when undefined and when defined as null; only this flag tells
     * them apart.
     */
    private final boolean isDefined;

    public Nullable(T value) {
        this.value = value;
        this.isDefined = true;
    }

    public Nullable() {
        this.value = null;
        this.isDefined = false;
    }

    public boolean isDefined() {
        return isDefined;
    }

    public T getValue() {
        return value;
    }

    public String toString() {
        return String.format("%s", isDefined() ? value : "undefined");
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Nullable)) return false;
        final Nullable<?> other = (Nullable<?>) obj;
        // Two instances match only when both the flag and the value agree, so an undefined
        // instance and a defined null differ.
        return this.isDefined == other.isDefined()
                && Objects.equals(value, other.getValue());
    }

    public static <T> Nullable<T> fromJson(JSONObject json, String name, Class<T> clazz) {

        Nullable<T> result;

        // A missing key gives undefined, an explicit JSON null gives defined null, and a present
        // value is read as String, Double, Integer or Boolean; any other class, or a value that
        // cannot be converted, such as "abc" for Integer, gives undefined.
        if(json.has(name)) {
            if(json.isNull(name)) {
                result = new Nullable<>(null);
            }
            else {
                try {
                    if(clazz.equals(String.class)) {
                        result = new Nullable<>((T) json.getString(name));
                    }
                    else if(clazz.equals(Double.class)) {
                        result = new Nullable<>((T) (Double) json.getDouble(name));
                    }
                    else if(clazz.equals(Integer.class)) {
                        result = new Nullable<>((T) (Integer) json.getInt(name));
                    }
                    else if(clazz.equals(Boolean.class)) {
                        result = new Nullable<>((T) (Boolean) json.getBoolean(name));
                    }
                    else {
                        result = new Nullable<>();
                    }
                }
                catch (JSONException e) {
                    result = new Nullable<>();
                }
            }
        }
        else {
            result = new Nullable<>();
        }

        return result;
    }
}
