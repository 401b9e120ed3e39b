/*
 * String spinner adapter that sets each row's text to the string itself and returns a
 * StringAdapterFilter built over the same starting items.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class StringSimpleSpinnerAdapter extends SimpleSpinnerAdapter<String> {
    private StringAdapterFilter filter = new StringAdapterFilter(this);

    public StringSimpleSpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects, new SimpleSpinnerAdapter.Tuner<String>() {
            @Override
            public void tune(String item, TextView text, View view) {
                text.setText(item);
            }
        });
        // The filter keeps its own copy of the starting items, taken once here.
        filter.set(objects);
    }

    @Override
    public StringAdapterFilter getFilter() {
        return filter;
    }
}
