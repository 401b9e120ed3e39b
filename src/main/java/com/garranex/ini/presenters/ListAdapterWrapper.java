/*
 * Lets an ObjectListAdapter serve as an Android list adapter. Reads go straight to the wrapped
 * core, while set and append also notify observers so attached views redraw.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter that delegates to a wrapped ObjectListAdapter
 */
public class ListAdapterWrapper<T> extends BaseAdapter implements ObjectListAdapter<T> {
    /**
     * The wrapped adapter, which holds the items and builds every row view.
     */
    private ObjectListAdapter<T> core;

    public ListAdapterWrapper(ObjectListAdapter<T> core) {
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.getCount();
    }

    @Override
    public T getItem(int position) {
        return core.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return core.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return core.getView(position, convertView, parent);
    }

    @Override
    public void set(List<T> items) {
        core.set(items);
        notifyDataSetChanged();
    }

    @Override
    public void append(List<T> items) {
        core.append(items);
        notifyDataSetChanged();
    }

    @Override
    public void setPostProcess(Processor<T> processor) {
        core.setPostProcess(processor);
    }
}
