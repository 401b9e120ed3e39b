/*
 * Shows a market list's author in a TextView as "@username". A known author gets its own color and
 * becomes a link without underline when the author has a link. Lists with no author or no username
 * show "@" plus an anonymous label in a separate color.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.garranex.ini.R;
import com.garranex.ini.dto.Author;
import com.garranex.util.Htmls;

public class AuthorPresenter {
    public static final String LINK_TEMPLATE = "<a href=\"%s\">%s</a>";
    private final TextView text;
    private Resources res;

    public AuthorPresenter(TextView text, Resources res) {
        this.text = text;
        this.res = res;

        // Without this movement method, the link spans set by set() would not respond to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void set(MarketList list) {
        text.setVisibility(View.VISIBLE);

        if(list.hasAuthor() && list.getAuthor().hasUsername()) {
            Author author = list.getAuthor();

            // For example, username "chef" gives "@chef", which is used both as the link text and
            // as the plain text.
            CharSequence name = String.format("@%s", author.getUsername());

            text.setTextColor(res.getColor(R.color.market_list_author_text));
            text.setText(author.hasLink() ?
                    Htmls.removeUnderlines(Html.fromHtml(String.format(LINK_TEMPLATE, author.getLink(), name)))
                    : name);
        }
        else {
            String name = String.format("@%s", res.getString(R.string.txt_market_list_author_anonymous));

            text.setTextColor(res.getColor(R.color.market_list_author_anonymous_text));
            text.setText(name);
        }
    }
}
