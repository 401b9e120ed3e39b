/*
 * Builds a search bar from an inflated layout: a SearchEditText plus start, clear and close
 * buttons whose visibility follows focus and text. While unfocused, only the start button shows;
 * tapping it focuses the field, and the focus listener then shows the keyboard and swaps start for
 * close. The clear button appears when the text is non-empty, but only through watchers added by
 * setOnQueryTextListener. Closing, by the close button or the back key in the field, runs
 * collapse, which empties and unfocuses the field and hides the keyboard, while mClosing keeps
 * that reset from reaching the query listener.
 */
package com.garranex.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.TintTypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garranex.android.input.Keyboard;
import com.garranex.components.R;

public class SearchEdit extends LinearLayoutCompat {

    private final Keyboard keyboard;

    private final ImageButton mClear;
    private final ImageButton mClose;
    private final ImageButton mStart;
    private final SearchEditText mEdit;

    /**
     * True only inside collapse(boolean), so the text change caused by closing is not reported;
     * clearing by the clear button still reports the empty query.
     */
    private boolean mClosing = false;

    public SearchEdit(Context context) {
        this(context, null);
    }

    public SearchEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.keyboard = new Keyboard(context);

        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.SearchEdit, defStyleAttr, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A custom layout may be set by attribute; any layout used must contain a SearchEditText
        // and ImageButtons with the four ids below, since the casts and listener setup rely on
        // them.
        int layoutId = typedArray.getResourceId(R.styleable.SearchEdit_layout, R.layout.abc_search_edit);
        inflater.inflate(layoutId, this, true);

        mEdit = (SearchEditText) SearchEdit.this.findViewById(R.id.search_edit);

        mClear = (ImageButton) SearchEdit.this.findViewById(R.id.search_clear_button);
        mClose = (ImageButton) SearchEdit.this.findViewById(R.id.search_close_button);
        mStart = (ImageButton) SearchEdit.this.findViewById(R.id.search_start_button);

        // Back-reference used by the field's back-key handling to collapse this widget.
        mEdit.setSearchEdit(SearchEdit.this);

        mEdit.setOnFocusChangeListener(new SearchEditTextFocusChangeListener());
        mStart.setOnClickListener(new StartSearchClickListener());

        mStart.setVisibility(View.VISIBLE);

        mClear.setOnClickListener(new ClearClickListener());
        mClear.setVisibility(View.GONE);

        mClose.setOnClickListener(new CloseClickListener());
        mClose.setVisibility(View.GONE);

        final CharSequence hint = typedArray.getText(R.styleable.SearchEdit_queryHint);
        if (!TextUtils.isEmpty(hint)) {
            setQueryHint(hint);
        }
        // Recycled only after the hint is read, since the typed array cannot be used afterwards.
        typedArray.recycle();

    }

    /**
     * Overrides the container's method to attach the listener to the field, calling the built-in
     * focus handling first; each call wraps the current chain, so listeners accumulate rather than
     * replace one another.
     */
    public void setOnFocusChangeListener(final View.OnFocusChangeListener listener) {
        final View.OnFocusChangeListener basic = mEdit.getOnFocusChangeListener();
        mEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                basic.onFocusChange(v, hasFocus);
                listener.onFocusChange(v, hasFocus);
            }
        });
    }

    public void activate() {

    }

    private void collapse(boolean hideKeyboard) {
        // The steps run in this order: with the flag set, emptying the field fires the watchers
        // without a query callback, clearing focus lets the focus listener restore the start
        // button, and then the keyboard is hidden and the flag reset.
        mClosing = true;
        mEdit.clearText();
        mEdit.clearFocus();
        if (hideKeyboard) keyboard.hide(mEdit);
        mClosing = false;
    }

    public void collapse() {
        collapse(true);
    }

    public void selectAll() {
        mEdit.selectAll();
    }

    public CharSequence getQueryHint() {
        return mEdit.getHint();
    }

    public void setQueryHint(CharSequence hint) {
        mEdit.setHint(hint);
    }

    /**
     * Each call adds another watcher, and the listener's boolean result is ignored.
     */
    public void setOnQueryTextListener(@NonNull final OnQueryTextListener listener) {
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isEmpty = TextUtils.isEmpty(s);
                mClear.setVisibility(isEmpty ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mClosing) {
                    listener.onQueryTextChange(s.toString());
                }
            }

        });
    }

    public void setOnEditorActionListener(@NonNull TextView.OnEditorActionListener listener) {
        mEdit.setOnEditorActionListener(listener);
    }

    private class SearchEditTextFocusChangeListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only shows the keyboard; hiding it is left to collapse.
            if (hasFocus) keyboard.show(mEdit);

            mClose.setVisibility(hasFocus ? VISIBLE : GONE);
            mStart.setVisibility(hasFocus ? GONE : VISIBLE);
        }
    }

    private class StartSearchClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            mEdit.requestFocus();
        }
    }

    private class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            collapse();
        }
    }

    private class ClearClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            mEdit.clearText();
        }
    }

    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);
    }

    public static class SearchEditText extends EditText {

        private SearchEdit mSearchEdit;

        public SearchEditText(Context context) {
            this(context, null);
        }

        public SearchEditText(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public void setSearchEdit(SearchEdit edit) {
            this.mSearchEdit = edit;
        }

        @Override
        public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {

            Log.d("SearchEdit", "keyCode == " + keyCode);

            // A back press while the field is focused and attached collapses the bar and is
            // consumed before the IME sees it; any other key, or back without an attached bar,
            // takes the default path.
            if (keyCode == KeyEvent.KEYCODE_BACK && isFocused() && mSearchEdit != null) {
                mSearchEdit.collapse(true);
            } else {
                return super.onKeyPreIme(keyCode, event);
            }
            return true;
        }

        public void clearText() {
            setText("");
        }
    }

}
