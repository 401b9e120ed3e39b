package com.garranex.ini;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/** Finds views as a user finds them on the screen: by the text they show, or in the dialog shown. */
public final class Views {
    private Views() {
    }

    /** The first shown text view under root with exactly this text. */
    public static TextView withText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) {
            throw new AssertionError("No shown view with text '" + text + "' in " + Device.texts(root));
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view, from this one up, with the given id. */
    public static View ancestorWithId(View view, int id) {
        View current = view;
        while (current.getId() != id) {
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                throw new AssertionError("No ancestor with id " + id);
            }
            current = (View) parent;
        }
        return current;
    }

    /** The window of the dialog the app shows under this tag (its class's simple name). */
    public static View dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null || !dialog.getDialog().isShowing()) {
            throw new AssertionError("No " + tag + " shown");
        }
        return dialog.getDialog().getWindow().getDecorView();
    }
}
