/*
 * Turns each edit of the address field into a check by the presenter, and both the positive button
 * and the keyboard's Done key into a perform call. enableButtonPositive sets the button and the
 * flag that perform reads, so the two ways of confirming always obey the same verdict; setEmail
 * fills the field and raises the keyboard.
 */
package com.garranex.ini.presenters;

import android.text.Editable;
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
 * Dialog for inviting a person to a list by e-mail; the presenter checks the address as it changes
 * and closes the dialog once the invitation is made.
 */
public class ShareProductListDialog extends BaseDialog implements ShareProductListDialogView, ImeActionListener.Action {

    protected EditText email;

    @InjectPresenter
    ShareProductListDialogPresenter presenter;

    /**
     * Starts true, so perform works until enableButtonPositive first turns it off.
     */
    private boolean canPerform = true;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.share_product_list_dialog, null);
        email = (EditText) view.findViewById(R.id.share_email);
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including the text setEmail puts in, sends the whole current
                // address to the presenter.
                presenter.verifyEmail(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        email.setOnEditorActionListener(new ImeActionListener(EditorInfo.IME_ACTION_DONE, this));
        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // The presenter gets its dependencies before it receives the create command.
        return Jet.main().inject(presenter);
    }

    @Override
    protected void perform() {
        if (canPerform) presenter.perform(email.getText().toString());
    }

    @Override
    public void enableButtonPositive(boolean enable) {
        buttonPositive.setEnabled(enable);
        // The Done key skips the button, so perform needs this flag to be refused while the button
        // is off.
        canPerform = enable;
    }

    @Override
    public void setEmail(String address) {
        email.setText(address);
        showKeyboard(email);
    }

    @Override
    public boolean onImeAction(TextView v) {
        perform();
        // True tells the editor the Done action is handled, so it takes no default action of its
        // own.
        return true;
    }
}
