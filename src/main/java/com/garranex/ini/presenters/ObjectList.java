/*
 * Read-only indexed list: an item count plus lookup by position.
 */
package com.garranex.ini.presenters;

public interface ObjectList<T> {
    int getCount();
    T getItem(int pos);
}
