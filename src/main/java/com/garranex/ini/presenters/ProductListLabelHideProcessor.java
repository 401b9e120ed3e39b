/*
 * Adapter processor that hides the list label on every EditableProductPresenter it is given and
 * ignores all other presenters.
 */
package com.garranex.ini.presenters;

public class ProductListLabelHideProcessor implements ObjectListAdapter2.Processor {
    @Override
    public void process(ObjectListAdapter2 owner,
                        EntityPresenter object_presenter,
                        int position) {
        if (object_presenter instanceof EditableProductPresenter)
            ((EditableProductPresenter) object_presenter).setListLabelVisible(false);
    }
}
