/*
 * Reorders a list so that objects sharing a group follow that group's header. Groups come in the
 * order of the given array, and ungrouped objects come last.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.Converter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupConverter<G> implements Converter<List, List> {

    private final Class<G> clazz;
    private final G[] groups;
    private Converter<Object, G> converter;
    private Converter<List, List> original;

    public GroupConverter(Class<G> clazz, G[] groups, Converter<Object, G> converter) {
        this.clazz = clazz;
        this.groups = groups;
        this.converter = converter;
    }

    public GroupConverter(Class<G> clazz, G[] groups, Converter<Object, G> converter, Converter<List, List> original) {
        this(clazz, groups, converter);

        this.original = original;
    }

    @Override
    public List convert(List objects) {
        List others = new ArrayList();
        Map<G, List> groups = new LinkedHashMap<>();

        for (G group : this.groups)
            groups.put(group, new ArrayList());

        // The converter must return null or one of the given groups; null sends the object to the
        // tail.
        for (Object obj : objects) {
            G group = converter.convert(obj);
            if (group != null)
                groups.get(group).add(obj);
            else others.add(obj);
        }

        // Example: with groups [A, B], x maps to B, y to null and z to A, giving [A, z, B, x, y].
        // An empty group adds no header, but original still runs on its empty list.
        List result = new ArrayList();
        for (G group : groups.keySet()) {
            List items = groups.get(group);
            if (!items.isEmpty())
                result.add(group);
            if (original != null)
                items = original.convert(items);

            result.addAll(items);
        }
        result.addAll(others);

        return result;
    }
}
