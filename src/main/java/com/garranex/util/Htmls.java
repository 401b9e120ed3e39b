/*
 * Returns a copy of styled text whose links carry no underline, leaving the input unchanged.
 */
package com.garranex.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

public class Htmls {

    public static Spannable removeUnderlines(Spanned html) {

        Spannable res = new SpannableString(html);
        URLSpan[] spans = html.getSpans(0, html.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = res.getSpanStart(span);
            int end = res.getSpanEnd(span);
            // Each URLSpan is swapped for a URLSpanNoUnderline with the same URL over the same
            // range; the new span is set with flags 0, not the old span's flags.
            res.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            res.setSpan(span, start, end, 0);
        }

        return res;
    }

}
