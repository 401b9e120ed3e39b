/*
 * Shows a one-field dialog for naming a category. Each change to the field goes to the presenter,
 * which answers through the view methods: it fills in the starting text, enables or disables the
 * positive button and can force capitals. Both the positive button and the keyboard's Done key end
 * in perform, which hands the name to the presenter and closes the dialog only while the presenter
 * allows it.
 */
package com.garranex.ini.presenters;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;

/**
 * Dialog for adding or renaming a category: one name field, validated by the presenter as it
 * changes.
 */
public class CategoryEditDialog extends BaseDialog implements CategoryEditDialogView, ImeActionListener.Action {

    protected EditText name;

    @InjectPresenter
    CategoryEditDialogPresenter presenter;

    /**
     * Mirrors the positive button's enabled state, so the keyboard Done action follows the same
     * rule as the button.
     */
    private boolean canPerform = true;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.category_edit_dialog, null);
        name = (EditText) view.findViewById(R.id.category_edit_name);
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also runs for text put in by setText, so a prefilled name is checked before
                // the user types anything.
                presenter.textChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        name.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // The presenter gets its dependencies before it receives the create or edit command.
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        // While the presenter has refused the name, nothing happens and the dialog stays open.
        // CategoriesTest checks this with an empty name and Done.
        if (canPerform) {
            presenter.perform(name.getText().toString());
            // Dismissing comes after the presenter has the name, so the name is read while the
            // field still exists.
            dismiss();
        }
    }

    @Override
    public void setText(String defaultText) {
        name.setText(defaultText);
        // The cursor goes to the end, so typing adds to the existing name instead of going before
        // it.
        name.setSelection(name.length());
        showKeyboard(name);
    }

    @Override
    public void setPositiveButtonEnabled(boolean enable) {
        buttonPositive.setEnabled(enable);
        canPerform = enable;
    }

    @Override
    public void setInputFilterAllCaps() {
        // setFilters replaces any filters the field already had, so later filters must be set
        // together with this one.
        name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    }

    @Override
    public boolean onImeAction(TextView v) {
        perform();
        return true;
    }
}
