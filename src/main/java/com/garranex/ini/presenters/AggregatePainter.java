/*
 * Composite painter that forwards each paint call to every added painter, in the order they were
 * added. With no painters added, paint does nothing.
 */
package com.garranex.ini.presenters;

import java.util.ArrayList;
import java.util.List;

public class AggregatePainter<T> implements Painter<T> {
    private final List<Painter<T>> painters;

    public AggregatePainter() {
        painters = new ArrayList<>();
    }

    @Override
    public void paint(T object) {
        for(Painter<T> painter: painters) {
            painter.paint(object);
        }
    }

    public void add(Painter<T> painter) {
        painters.add(painter);
    }
}
