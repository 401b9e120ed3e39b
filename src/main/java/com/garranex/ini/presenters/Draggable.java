/*
 * Lets a presenter receive a Dragger whose drag() starts dragging its item.
 */
package com.garranex.ini.presenters;

public interface Draggable {

    void setDragger(Dragger dragger);

    interface Dragger {
        void drag();
    }

}
