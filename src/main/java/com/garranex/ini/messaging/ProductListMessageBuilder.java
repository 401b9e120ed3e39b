/*
 * Builds a plain-text shopping list message. Callers set an optional title and subject, pass
 * products one at a time through addProduct, and then call getMessage. A category heading line is
 * written whenever the category name changes, so products should be added already grouped by
 * category. reset clears the body and the category tracking but keeps the title and subject.
 */
package com.garranex.ini.messaging;

import android.content.res.Resources;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.Quantity;
import com.garranex.util.Strings;

public class ProductListMessageBuilder implements MessageBuilder {

    private static final String DIVIDER = " - ";
    public static final String TICK = "-";
    private Resources res;

    private String subject = "";
    private String title = "";
    private String category;
    private StringBuilder text;

    public ProductListMessageBuilder(Resources res) {
        this.res = res;
        reset();
    }

    public void reset() {
        category = "";
        text = new StringBuilder();
    }



    public ProductListMessageBuilder withSubject(String subject) {
        if(subject != null) {
            this.subject = subject;
        }

        return this;
    }

    public ProductListMessageBuilder withTitle(String title) {
        if(title != null) {
            this.title = title;
        }

        return this;
    }

    /**
     * Joins title and subject with " - " only when both are present, and ends with a colon unless
     * both are empty. For example, "Weekly" and "Food" give "Weekly - Food:", "Weekly" alone gives
     * "Weekly:", and two empty values give "".
     */
    private String makeHeader() {
        String divider = !Strings.isEmpty(subject) && !Strings.isEmpty(title) ? DIVIDER : "";

        return String.format("%s%s%s%s",
                title, divider,
                subject, Strings.isEmpty(title) && Strings.isEmpty(subject) ? "" : ":");
    }

    public void addProduct(Product prod) {
        // The comparison ignores case, so "Dairy" after "dairy" adds no new heading. Each product
        // then becomes one line: the tick, the name and the quantity, followed by the unit and the
        // note only when they are present.
        if(!category.equalsIgnoreCase(prod.getCategory().getName())) {
            text.append("\n").append(prod.getCategory().getName()).append("\n");
            category = prod.getCategory().getName();
        }

        text.append(" ").append(TICK).append(" ").append(prod.getName());
        text.append(" : ").append(getFormattedQuantity(prod));

        if(prod.hasUnit()) {
            text.append(" ").append(prod.getUnit());
        }

        if(prod.hasNote()) {
            text.append(" (").append(prod.getNote()).append(")");
        }

        text.append("\n");
    }

    private String getFormattedQuantity(Product product) {
        return Quantity.toString(product.getQuantity());
    }

    @Override
    public SendingMessage getMessage() {
        // The message subject comes from a string resource, not from the header. The header and a
        // newline come before the product text.
        return new SendingMessage(null, res.getString(R.string.title_send_subject),
                new StringBuilder(makeHeader()).append('\n') + text.toString());
    }
}
