/*
 * Static helpers for entity lists and for writing entity fields by reflection. The list helpers
 * match elements by hasSameId rather than equals. The field writers go through a private modifier
 * that finds a declared field anywhere in the entity's class chain and makes it accessible before
 * assigning.
 */
package com.garranex.ini.domain.util;

import com.garranex.ini.domain.Entity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Entities {
    /**
     * Returns defaultValue only when value is null; any non-null value is kept as it is.
     */
    public static <T> T normalize(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Scans in order and returns the position of the first element whose id matches, or -1 when
     * none matches or the list is empty.
     */
    public static <T extends Entity> int indexOf(List<T> list, T entity) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).hasSameId(entity)) return i;
        }
        return -1;
    }

    /**
     * Works on a copy, so the input list is left unchanged. Each argument removes at most one
     * element, the first one with the same id. For example, excluding x twice from a list holding
     * two elements with x's id removes both, while excluding it once removes only the earlier one.
     */
    @SafeVarargs
    public static <T extends Entity> List<T> exclude(List<T> all, T... rest) {
        List<T> filtered = new ArrayList<>(all);
        for (T e : rest) {
            int index = indexOf(filtered, e);
            if (index >= 0)
                filtered.remove(index);
        }
        return filtered;
    }

    public static void setId(Entity entity, long id) {
        // The id is written as an Integer, so the entity's id field must accept an int value.
        new EntityModifier(entity).set("id", Long.valueOf(id).intValue());
    }

    public static void resetId(Entity entity) {
        setId(entity, Entity.UNKNOWN_ID);
    }

    public static <T> void setField(Entity entity, String fieldName, T value) {
        new EntityModifier(entity).set(fieldName, value);
    }

    /**
     * Wraps one entity for a single reflective write; each helper call makes a new instance, so
     * nothing carries over between writes.
     */
    private static class EntityModifier {
        private final Entity entity;

        private EntityModifier(Entity entity) {
            this.entity = entity;
        }

        private Field findField(String fieldName) {
            Field field = null;
            Class clazz = entity.getClass();
            // Climbs from the runtime class through its superclasses, stopping before Object, so a
            // field declared in a parent entity is found too; the nearest declaration wins when a
            // name repeats.
            while (field == null && !clazz.equals(Object.class)) {
                try {
                    field = clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException ignored) {
                    clazz = clazz.getSuperclass();
                }
            }
            if (field != null)
                return field;

            // No class in the chain declares the name, so this is reported as an unchecked
            // exception naming the field and the entity.
            throw new RuntimeException(String.format("Can't find field `%s` in `%s`", fieldName, entity));
        }

        public void set(String fieldName, Object value) {
            try {
                Field field = findField(fieldName);

                // Private fields must be made accessible before Field.set can write them.
                if (!field.isAccessible())
                    field.setAccessible(true);

                // A value of the wrong type makes Field.set throw IllegalArgumentException, which
                // is not wrapped here.
                field.set(entity, value);
            } catch (IllegalAccessException ignored) {
                throw new RuntimeException(String.format("Can't access field `%s` in `%s`", fieldName, entity));
            }
        }
    }
}
