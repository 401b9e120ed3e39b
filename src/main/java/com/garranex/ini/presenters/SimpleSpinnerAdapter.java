/*
 * ArrayAdapter for spinners that lets a caller-supplied Tuner adjust each row after the base
 * adapter builds it. The closed spinner view and the drop-down rows both pass through the same
 * tune step, which finds the row's TextView and hands it, together with the item and the whole
 * row, to the Tuner.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garranex.ini.R;

import java.util.List;

public class SimpleSpinnerAdapter<T> extends ArrayAdapter<T> {
    private final Tuner<T> tuner;
    private final int textId;

    public interface Tuner<T> {
        void tune(T item, TextView text, View view);
    }

    public SimpleSpinnerAdapter(Context context, List<T> objects, Tuner<T> tuner) {
        // A text view id of 0 makes ArrayAdapter treat the whole row as the TextView, which
        // matches tune, since tune uses the row itself when it is a TextView.
        this(context, R.layout.support_simple_spinner_dropdown_item, 0, objects, tuner);
    }

    public SimpleSpinnerAdapter(Context context, @LayoutRes int resource, List<T> objects, Tuner<T> tuner) {
        this(context, resource, android.R.id.text1, objects, tuner);
    }

    public SimpleSpinnerAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, List<T> objects, Tuner<T> tuner) {
        super(context, resource, textViewResourceId, objects);
        this.tuner = tuner;
        this.textId = textViewResourceId;
    }

    private View tune(T item, View view) {
        TextView text = (TextView) (view instanceof TextView ? view : view.findViewById(textId));
        tuner.tune(item, text, view);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and sets the item's toString text first, so
        // the Tuner's changes take precedence.
        return tune(getItem(position), super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return tune(getItem(position), super.getDropDownView(position, convertView, parent));
    }
}
