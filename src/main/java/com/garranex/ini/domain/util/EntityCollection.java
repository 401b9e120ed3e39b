/*
 * Groups objects into lists keyed by class, so callers can add items and later fetch every item of
 * one type as a list or typed array, or all items together.
 */
package com.garranex.ini.domain.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntityCollection {
    private final Map<Class, List> entities = new HashMap();

    public <T> void add(T item) {
        // Keys on the exact runtime class, so a subclass instance goes into its own list rather
        // than its parent's.
        Class type = item.getClass();
        if (entities.containsKey(type))
            entities.get(type).add(item);
        else
            entities.put(type, new ArrayList(Arrays.asList(item)));
    }

    public <T> void addAll(Class<T> type, Collection<T> items) {
        if (entities.containsKey(type)) {
            entities.get(type).addAll(items);
        } else {
            entities.put(type, new ArrayList<>(items));
        }
    }

    public <T> List<T> listOf(Class<T> type) {
        // Returns the stored list itself, or null when nothing of that type was added.
        return entities.get(type);
    }

    public <T> T[] arrayOf(Class<T> type) {
        List<T> items = listOf(type);
        return items.toArray((T[]) Array.newInstance(type, items.size()));
    }

    public boolean has(Class type) {
        // False for a type that was never added, and also for one added through addAll with an
        // empty collection.
        return entities.containsKey(type) && entities.get(type).size() > 0;
    }

    public Collection all() {
        List all = new ArrayList();
        // The order across types follows HashMap iteration and is not fixed.
        for (Collection items : entities.values())
            all.addAll(items);
        return all;
    }
}
