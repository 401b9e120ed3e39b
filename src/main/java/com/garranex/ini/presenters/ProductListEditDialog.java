/*
 * Dialog for creating, copying or editing a product list, with a name field, a color radio group
 * and a progress bar. getInnerContentView inflates the layout, injects the views and wraps the
 * radio group in a ProductListColorsPresenter. The presenter then drives the dialog through the
 * view methods. Each edit of the name goes to the presenter for validation, and the result comes
 * back through setPositiveButtonEnabled. perform submits the name and chosen color only while
 * canPerform is true, and the keyboard Done action calls perform too.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.android.input.Keyboard;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;

public class ProductListEditDialog extends BaseDialog implements ProductListEditDialogView, ImeActionListener.Action {
    @InjectView(R.id.product_list_copy_name) protected EditText name;
    @InjectView(R.id.list_color_group) protected RadioGroup radios;
    @InjectView(R.id.progress_bar) protected ProgressBar progressBar;
    @InjectPresenter ProductListEditDialogPresenter presenter;
    private ProductListColorsPresenter colors;
    /**
     * Mirrors the positive button's enabled state, so the Done key cannot submit while the button
     * is disabled.
     */
    private boolean canPerform = true;
    
    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.product_list_edit_dialog, null);
        ButterKnife.inject(this, view);
        // colors is built only after injection, because it needs the injected radio group.
        colors =  new ProductListColorsPresenter(radios, inflater, getResources());
        name.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        // colors.get supplies the selected color, and the name is read from the field at the
        // moment of submitting.
        if (canPerform) presenter.perform(name.getText().toString(), colors.get());
    }

    @Override
    public void showProgress() {
        // progressBar is null before injection and after a reset, so the call is skipped then.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setText(String newName) {
        name.setText(newName);
        // Setting the text also fires the name field's TextWatcher, so the presenter validates the
        // new name at once.
        new Keyboard(activity).show(name);
    }
    
    @Override
    public void setColor(int color) {
        colors.set(color);
    }

    @Override
    public void selectAllText() {
        name.selectAll();
    }
    
    @Override
    public void setPositiveButtonEnabled(boolean enabled) {
        buttonPositive.setEnabled(enabled);
        // canPerform is updated together with the button, so perform respects the same validation
        // result.
        canPerform = enabled;
    }
    
    @OnTextChanged(R.id.product_list_copy_name)
    void textChanged() {
        presenter.textChanged(name.getText().toString());
    }
    
    @Override
    public boolean onImeAction(TextView v) {
        perform();
        return true;
    }
}
