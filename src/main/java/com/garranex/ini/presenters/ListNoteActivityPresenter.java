/*
 * Drives the screen for editing one product list's note. The constructor binds views and registers
 * for the activity's destroy callback, and set fills the title, status bar, toolbar color and text
 * from the list. Tapping save copies the text into the list and finishes the activity. The destroy
 * callback that follows persists the list through the controller only when the list reports
 * changes.
 */
package com.garranex.ini.presenters;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ListNoteActivity;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.StatusBarPaintService;

public class ListNoteActivityPresenter implements EntityPresenter<ProductList>, ListNoteActivity.ActivityDestroyListener {
    private final ListNoteActivity activity;
    private final Controller controller;
    private final ActionBar actionBar;

    @InjectView(R.id.product_list_note_toolbar) protected Toolbar toolbar;
    @InjectView(R.id.text) protected EditText text;

    private ProductList list;
    private StatusBarPaintService statusBarService;

    public ListNoteActivityPresenter(ListNoteActivity activity,
                                     Controller controller,
                                     StatusBarPaintService statusBarService) {
        this.activity = activity;
        this.controller = controller;
        this.actionBar = activity.getSupportActionBar();
        this.statusBarService = statusBarService;

        // Must run before set, which writes to the injected toolbar and text fields.
        ButterKnife.inject(this, activity);

        activity.setOnDestroy(this);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public Class<ProductList> getEntityType() {
        return ProductList.class;
    }

    @Override
    public void set(ProductList list) {
        this.list = list;
        actionBar.setTitle(list.getName());
        statusBarService.setColor(list.getColor());
        toolbar.setBackgroundColor(list.getColor());
        text.setText(list.getNote());
    }

    @Override
    public ProductList getEntity() {
        return list;
    }

    /**
     * Does not persist anything itself; finish leads to onActivityDestroy, which does the saving.
     */
    @OnClick(R.id.act_save_note) public void save() {
        list.setNote(text.getText().toString());
        activity.finish();
    }

    @Override
    public void onActivityDestroy() {
        // Skips saving when set was never called or the list reports no changes.
        if (list != null && ! list.getChanges().isEmpty()) {
            controller.save(list, ProductListAction.EDITED);
        }
    }

}
