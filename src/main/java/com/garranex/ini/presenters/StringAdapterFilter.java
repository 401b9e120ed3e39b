/*
 * Filters a private copy of strings by a pattern and pushes the matches into an ArrayAdapter. set
 * copies the source list, so clearing the adapter when results are published does not lose the
 * items that later passes filter from.
 */
package com.garranex.ini.presenters;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.garranex.ini.db.specs.PatternSpecification;

import java.util.ArrayList;
import java.util.List;

public class StringAdapterFilter extends Filter {
    private List<String> items = new ArrayList<>();
    private List<String> suggestions = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public StringAdapterFilter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void set(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        FilterResults filterResults = null;
        // A null query yields empty results with a count of 0, which publishResults treats as no
        // match.
        if (null != text) {
            // A new list each pass, so the previous result can still be published.
            suggestions = new ArrayList<>();
            for (String item : items) {
                // Each item is tested against a pattern built from the query text.
                if (new PatternSpecification.StringPatternSpecification(text.toString()).perform(item)) {
                    suggestions.add(item);
                }
            }

            filterResults = new FilterResults();
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
        } else {
            filterResults = new FilterResults();
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults filterResults) {
        // With no matches, the adapter keeps its previous contents and is only invalidated. For
        // example, a query matching none of three items leaves those three items in the adapter.
        if (filterResults.count > 0) {
            adapter.clear();
            adapter.addAll((List<String>) filterResults.values);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
