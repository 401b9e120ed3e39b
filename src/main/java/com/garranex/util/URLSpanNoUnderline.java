package com.garranex.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link that keeps the text's own look: no underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
