/*
 * Presenter for a BlankArea entity whose view is a fixed blank layout, inflated once in the
 * constructor. set only stores the entity and never changes the view.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;

import com.garranex.ini.R;
import com.garranex.ini.domain.BlankArea;

public class BlankAreaPresenter implements EntityPresenter<BlankArea> {
    private BlankArea blank;
    private final View view;

    public BlankAreaPresenter(LayoutInflater inflater) {
        // Inflated without a parent, so no layout params from a container are applied.
        view = inflater.inflate(R.layout.blank, null);
    }

    @Override
    public Class<BlankArea> getEntityType() {
        return BlankArea.class;
    }

    @Override
    public void set(BlankArea blank) {
        this.blank = blank;
    }

    @Override
    public BlankArea getEntity() {
        return blank;
    }

    @Override
    public View getView() {
        return view;
    }
}
