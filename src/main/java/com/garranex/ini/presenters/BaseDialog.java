/*
 * Base for two-button dialogs. Subclasses supply an inner view and a perform action, and
 * getContentView wraps that view in a shared layout. The positive button calls perform and the
 * negative button dismisses the dialog. onCreateDialog builds a window with no title, full width,
 * that resizes for the soft keyboard.
 */
package com.garranex.ini.presenters;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garranex.android.input.Keyboard;
import com.garranex.ini.R;

public abstract class BaseDialog
        extends CommandReceiverDialogFragment
        implements BaseDialogView {

    protected Button buttonPositive;
    protected Button buttonNegative;
    protected LinearLayout dialogContent;

    protected abstract void perform();

    protected abstract View getInnerContentView(LayoutInflater inflater);

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The buttons and the content container are looked up here, so they stay null until this
        // method has run.
        View view = inflater.inflate(R.layout.base_dialog, null, false);

        buttonPositive = (Button) view.findViewById(R.id.button_positive);
        buttonNegative = (Button) view.findViewById(R.id.button_negative);

        dialogContent = (LinearLayout) view.findViewById(R.id.dialog_content_layout);

        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perform();
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialogContent.addView(getInnerContentView(inflater));

        return view;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        // Window features must be requested before content is set, so this call must come before
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.base_dialog);
        // Full width, with the height fitted to the content.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resizes the window when the keyboard opens, so input fields stay visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Override
    @Deprecated
    public void show() {
        // Uses the simple class name as the fragment tag.
        this.show(activity.getSupportFragmentManager(), this.getClass().getSimpleName());
    }

    public void showKeyboard(View view) {
        new Keyboard(getActivity()).show(view);
    }

    @Override
    public void setPositiveButtonText(int resource) {
        // Needs getContentView to have run first, because buttonPositive is assigned there.
        buttonPositive.setText(resource);
    }

    @Override
    public void setNegativeButtonText(int resource) {
        buttonNegative.setText(resource);
    }
}
