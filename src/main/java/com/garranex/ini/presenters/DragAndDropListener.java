/*
 * Callbacks that decide which objects may be dragged or dropped on, and that receive each finished
 * drop.
 */
package com.garranex.ini.presenters;

public interface DragAndDropListener {
    boolean canDrag(Object object);
    boolean canDrop(Object object);
    void drop(Object prev, Object object);
}
