/*
 * Recolours section headers as the adapter processes each row: only CategorySectionPresenter rows
 * get the result of Colors.darkenText on the stored color, and setColor affects rows processed
 * afterwards.
 */
package com.garranex.ini.presenters;

import com.garranex.util.Colors;

public class CategorySectionColorProcessor implements ObjectListAdapter2.Processor {

    private int color;

    public CategorySectionColorProcessor(int color) {
        this.color = color;
    }

    @Override
    public void process(ObjectListAdapter2 owner, EntityPresenter presenter, int position) {
        if (presenter instanceof CategorySectionPresenter){
            ((CategorySectionPresenter)presenter).setColor(Colors.darkenText(color));
        }
    }

    public void setColor(int color){
        this.color = color;
    }
}
