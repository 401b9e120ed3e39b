package com.garranex.ini.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Коллекция изменений свойств сущности в виде JSON
 */
public class ChangeCollection {

    /**
     * Накопленные изменения
     */
    private JSONObject changes = new JSONObject();

    /**
     * Добавляет свойство изменения с заданным именем и значением в коллекцию
     *
     * @param name Имя свойства
     *
     * @param value Значение свойства; {@code null} допускается
     */
    public void put(String name, Object value) {
        try {
            // A null value is stored as JSONObject.NULL, because org.json removes the key when put
            // receives plain null.
            changes.put(name, value == null? JSONObject.NULL: value);
        } catch (JSONException e) {
            // On JSONException the entry is dropped, and the caller is not told.
            e.printStackTrace();
        }
    }


    /**
     * Проверяет, содержится ли уже свойство из коллекции с заданным именем и значением
     *
     * @param name Имя свойства, которое нужно проверить
     *
     * @param value Значение свойства, которое нужно проверить
     *
     * @return {@code true}, если такое имя и значение хранятся в коллекции; {@code false} иначе
     */
    public boolean has(String name, Object value) {
        try {
            // The comparison uses the stored object's equals, so the value type matters: an
            // Integer 1 does not match a Long 1.
            return changes.has(name) && changes.get(name).equals(value);
        } catch (JSONException e) {
            return false;
        }
    }


    /**
     * Проверяет, пуста ли коллекция
     *
     * @return {@code true}, если изменений нет
     */
    public boolean isEmpty() {
        return changes.length() == 0;
    }


    /**
     * Сбрасывает коллекцию. Это нужно, чтобы можно было передавать изменения частями:
     * назначить сущности набор полей, отправить, опять назначить и т.д.
     */
    public void reset() {
        // A new object replaces the old one instead of clearing it, so JSON returned earlier by
        // toJson keeps its entries.
        changes = new JSONObject();
    }


    /**
     * Возвращает текущее состояние изменённых свойств в виде JSON
     *
     * @return Коллекция свойств в виде JSON (не копия)
     */
    public JSONObject toJson() {
        // Edits to the returned object change this collection until the next reset.
        return changes;
    }
}
