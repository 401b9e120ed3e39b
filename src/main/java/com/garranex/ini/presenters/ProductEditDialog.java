/*
 * Dialog for entering a product, acting as the view of ProductEditDialogPresenter. The presenter
 * pushes in the name, note, spinner contents, selections and whether the positive button is
 * enabled, and the dialog passes name edits back to it. Submitting, from the positive button or
 * the keyboard's Done key, reaches perform, which hands the current field values to the presenter
 * and then dismisses. getCommandReceiver returns the presenter after Jet.main().inject has
 * processed it.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.android.input.Keyboard;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.ProductList;
import com.garranex.util.Colors;

import java.util.List;

public class ProductEditDialog extends BaseDialog implements ProductEditDialogView, ImeActionListener.Action {

    @InjectView(R.id.product_name_edit)
    AutoCompleteTextView name;
    @InjectView(R.id.product_category_spinner)
    Spinner category;
    @InjectView(R.id.product_list_spinner)
    Spinner list;
    @InjectView(R.id.product_note_edit)
    EditText note;

    @InjectPresenter
    ProductEditDialogPresenter presenter;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.product_edit_dialog, null, false);
        // Injection must come before the listener is set, because name is null until then.
        ButterKnife.inject(this, view);
        // Pressing Done on the name field calls onImeAction, which submits like the positive
        // button.
        name.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        // Skipped while the name fails validation (Add disabled); the Done key also ends up here.
        if (!buttonPositive.isEnabled()) return;
        // The selected spinner items are cast to Category and ProductList, so both spinners must
        // have been filled by their init methods before a submit.
        presenter.perform(name.getText().toString(), (Category) category.getSelectedItem(), (ProductList) list.getSelectedItem(), note.getText().toString());
        dismiss();
    }

    @Override
    public void setName(String text) {
        name.setText(text);
        // Selecting the whole text lets the first keystroke replace the pushed name.
        name.setSelection(0, text.length());
    }

    @Override
    public void setNote(String noteValue) {
        note.setText(noteValue);
    }

    @Override
    public void selectList(int position) {
        list.setSelection(position);
    }

    @Override
    public void selectCategory(int position) {
        category.setSelection(position);
    }

    @Override
    public void showKeyboard() {
        new Keyboard(activity).show(name);
    }

    @Override
    public void initCategorySpinner(List<Category> categories) {

        // Category names are shown in upper case.
        category.setAdapter(new SimpleSpinnerAdapter(activity, R.layout.category_in_spinner, categories, new SimpleSpinnerAdapter.Tuner<Category>() {

            @Override
            public void tune(Category category, TextView textView, View view) {
                textView.setText(category.getName().toUpperCase());
            }
        }));
    }

    @Override
    public void initProductListSpinner(List<ProductList> items) {

        list.setAdapter(new SimpleSpinnerAdapter(getContext(), R.layout.product_list_in_spinner, items, new SimpleSpinnerAdapter.Tuner<ProductList>() {

            @Override
            public void tune(ProductList item, TextView textView, View view) {
                textView.setText(item.getName().toUpperCase());
                // Each list name is drawn in a darkened shade of the list's color. The inactive
                // note is shown only for lists that are not active.
                textView.setTextColor(Colors.darkenText(item.getColor()));
                view.findViewById(R.id.product_list_active_note).setVisibility(item.isActive() ? View.GONE : View.VISIBLE);
            }
        }));
    }

    @Override
    public void setPositiveButtonEnabled(boolean enabled) {
        buttonPositive.setEnabled(enabled);
    }

    @Override
    public void setProductNameHints(List<String> hints) {
        // The hints become the name field's autocomplete suggestions.
        name.setAdapter(new StringSimpleSpinnerAdapter(activity, R.layout.product_in_spinner, hints));
    }

    @OnTextChanged(R.id.product_name_edit)
    void nameChanged() {
        // The presenter gets the full current text each time, not the changed span.
        presenter.nameChanged(name.getText().toString());
    }

    @Override
    public boolean onImeAction(TextView v) {
        perform();
        // Returns true, marking the key as handled, even when perform returned early because the
        // positive button was disabled.
        return true;
    }
}
