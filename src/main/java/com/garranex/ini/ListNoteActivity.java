/*
 * Screen showing the note of one product list. The list id arrives as an Integer packed by
 * IntentConverters. It is looked up in the global list registry and handed to a
 * ListNoteActivityPresenter. Any failure while doing this closes the activity. An optional
 * listener is told when the activity is destroyed.
 */
package com.garranex.ini;

import android.os.Bundle;

import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.presenters.ListNoteActivityPresenter;

import java.util.List;

public class ListNoteActivity extends BaseActivity {
    private ActivityDestroyListener onDestroy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_note_activity);

        getTuner().setupToolbar(
                R.id.product_list_note_toolbar,
                R.drawable.ic_clear_white_24dp
        );

        try {
            // IntentConverters returns null unless the Intent carries an Integer parameter, so a
            // launch without one ends in the null check.
            Integer listId = IntentConverters.convert(getIntent(), Integer.class);
            if (listId == null || listId < 0) {
                throw new IllegalArgumentException("List.id cannot be null or less then 0!");
            }

            // Queries by id with no sorting and uses the first match.
            List<ProductList> items = GlobalFactory.instance().getListsRegistry().get(EntitySpecifications.byId(listId), Sorters.unsorted());
            if (!items.isEmpty()) {

                ProductList list = items.get(0);

                new ListNoteActivityPresenter(
                        this,
                        getController(),
                        getFactory().newStatusBarPaintService()
                ).set(list);
            } else {
                throw new RuntimeException("There is no list with id == " + listId);
            }

        } catch (Exception e) {
            finish();
        }


    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setOnDestroy(ActivityDestroyListener onDestroy) {
        this.onDestroy = onDestroy;
    }

    @Override
    protected void onDestroy() {
        // The listener runs before the framework teardown.
        if (onDestroy != null) {
            onDestroy.onActivityDestroy();
        }

        super.onDestroy();
    }

    public interface ActivityDestroyListener {
        void onActivityDestroy();
    }
}
