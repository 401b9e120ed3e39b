/*
 * List adapter processor that pushes one shared tile height into each ProductListPresenter it
 * visits; setHeight changes the value used by later process calls.
 */
package com.garranex.ini.presenters;

public class ProductListHeightProcessor implements ObjectListAdapter2.Processor {
    private int height_;

    public ProductListHeightProcessor(int height) {
        height_ = height;
    }

    @Override
    public void process(ObjectListAdapter2 owner,
                        EntityPresenter object_presenter,
                        int position) {
        // Presenters of any other type in the same adapter are left untouched.
        if (object_presenter instanceof ProductListPresenter)
            ((ProductListPresenter) object_presenter).setHeight(height_);
    }

    public void setHeight(int height) {
        height_ = height;
    }
}
