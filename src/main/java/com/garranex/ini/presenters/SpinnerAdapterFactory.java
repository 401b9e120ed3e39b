/*
 * Builds a spinner adapter for a list of items of the given type.
 */
package com.garranex.ini.presenters;

import android.widget.SpinnerAdapter;

import java.util.List;

public interface SpinnerAdapterFactory {
    <T> SpinnerAdapter newSpinnerAdapter(Class<T> type, List<T> items);
}
