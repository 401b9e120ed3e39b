/*
 * Presents a plain string as a single text view inflated from the preview footer layout. It keeps
 * the string, so getEntity returns what set last received, and it returns null until set runs.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garranex.ini.R;

public class MarketListPreviewFooterPresenter implements EntityPresenter<String> {

    private final TextView view;
    private String text;

    public MarketListPreviewFooterPresenter(LayoutInflater inflater) {
        this.view = (TextView) inflater.inflate(R.layout.market_list_preview_footer, null);
    }

    @Override
    public Class<String> getEntityType() {
        return String.class;
    }

    @Override
    public void set(String text) {
        this.text = text;
        view.setText(text);
    }

    @Override
    public String getEntity() {
        return text;
    }

    @Override
    public View getView() {
        return view;
    }

}
