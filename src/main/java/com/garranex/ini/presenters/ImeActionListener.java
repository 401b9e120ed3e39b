package com.garranex.ini.presenters;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * this specific action(from the VK IME) could be handled by this listener
 * listener should return true if the action has handled
 */
public class ImeActionListener implements TextView.OnEditorActionListener {

    private final int imeAction;
    private final Action listener;

    public ImeActionListener(int imeAction, Action listener) {
        this.imeAction = imeAction;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other action ids return false without calling the action, which leaves them to default
        // handling; for the matching id the action decides.
        return (actionId == imeAction && listener.onImeAction(v));
    }

    public interface Action {
        /**
         * Return true when the action was consumed.
         */
        public boolean onImeAction(TextView v);
    }
}
