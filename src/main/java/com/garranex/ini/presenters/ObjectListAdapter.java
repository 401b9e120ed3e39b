/*
 * Adapter contract: replace or append items, give row ids and views, and run an optional
 * post-processor on each row.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface ObjectListAdapter<T> extends ObjectList<T> {
    interface Processor<T> {
        void process(ObjectList<T> list, int pos, View view, T item);
    }

    void set(List<T> items);
    void append(List<T> items);
    long getItemId(int pos);
    View getView(int pos, View view, ViewGroup parent);

    void setPostProcess(Processor<T> processor);
}
