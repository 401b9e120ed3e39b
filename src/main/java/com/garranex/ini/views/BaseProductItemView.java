/*
 * Shared product row: the constructor inflates R.layout.product into the view, binds the child
 * views with ButterKnife, then builds name, state and background painters over those bound views.
 * After that, each setter turns a value pushed from outside into text, colours or visibility on
 * one or more children. setState fans one state out to all three painters. rawName keeps the plain
 * name so the favorite icon can be added to or removed from the name label without piling up.
 */
package com.garranex.ini.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.presenters.ProductBackgroundPainter;
import com.garranex.ini.presenters.ProductFavoritePainter;
import com.garranex.ini.presenters.ProductNamePainter;
import com.garranex.ini.presenters.ProductStatePainter;
import com.garranex.util.CurrencyFormatter;
import com.garranex.util.Strings;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaseProductItemView<T> extends BaseLinearLayoutView<T> implements ProductItemView {
    @InjectView(R.id.product_layout)
    protected View layout;

    @InjectView(R.id.product_image_layout)
    protected LinearLayout imageLayout;

    @InjectView(R.id.product_image_view)
    protected RoundedImageView image;

    @InjectView(R.id.product_name_text)
    protected TextView name;

    @InjectView(R.id.product_note_text)
    protected TextView note;

    @InjectView(R.id.product_quantity_layout)
    protected View quantityLayout;

    @InjectView(R.id.product_quantity_edit)
    protected TextView quantity;

    @InjectView(R.id.product_unit_text)
    protected TextView unit;

    @InjectView(R.id.product_state_button)
    protected ImageButton state;

    @InjectView(R.id.product_favorite_button)
    protected ImageButton favorite;

    @InjectView(R.id.product_list_label_text)
    protected TextView listLabel;

    @InjectView(R.id.product_additional_info_layout)
    protected ViewGroup additional;

    @InjectView(R.id.expansion_before)
    protected View offsetBefore;

    @InjectView(R.id.expansion_after)
    protected View offsetAfter;

    @InjectView(R.id.edit_product_button)
    protected ImageButton edit;

    @InjectView(R.id.delete_product_button)
    protected ImageButton delete;

    @InjectView(R.id.product_container)
    protected LinearLayout productLayout;

    @InjectView(R.id.product_price)
    protected TextView price;

    @InjectView(R.id.product_price_layout)
    protected LinearLayout priceLayout;

    private final ProductNamePainter namePainter;
    private final ProductStatePainter statePainter;
    private final ProductBackgroundPainter backgroundPainter;
    /**
     * Plain name from the last setName; setFavorite rebuilds the label from it and not from the
     * TextView, whose text may already carry the icon.
     */
    private String rawName = "";

    public BaseProductItemView(Context context) {
        super(context, R.layout.product);
        // Must come after super inflates the layout and before the painters are built: until it
        // runs every @InjectView field is null, and the painters take name, state and layout as
        // constructor arguments.
        ButterKnife.inject(this);
        namePainter = new ProductNamePainter(name, getResources());
        statePainter = new ProductStatePainter(state);
        backgroundPainter = new ProductBackgroundPainter(layout);
    }

    @Override
    public void setName(String name) {
        // Writing the plain text drops any favorite icon, so a favorite row needs
        // setFavorite(true) after setName.
        rawName = name;
        this.name.setText(rawName);
    }

    @Override
    public void setNote(String note) {
        // Notes that Strings.isEmpty rejects are hidden with GONE so the row keeps no space for
        // them.
        if (Strings.isEmpty(note)) {
            this.note.setVisibility(GONE);
        } else {
            this.note.setVisibility(VISIBLE);
            this.note.setText(note);
        }
    }

    @Override
    public void setFavorite(boolean favorite) {
        // The favorite button is repainted on both branches; only the name label depends on the
        // flag.
        new ProductFavoritePainter(this.favorite).paint(favorite);
        if (favorite) {
            // Replace a trailing space after the name with a favorite icon sized to the line height
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(rawName).append(" ");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_true_bottom_offset);
            // Square bounds of one line height, e.g. a 48 px line gives a 48 by 48 icon.
            drawable.setBounds(0, 0, name.getLineHeight(), name.getLineHeight());
            ImageSpan imageSpan = new ImageSpan(drawable);
            // With rawName "Milk" the text is "Milk " of length 5, so the span covers index 4 to
            // 5, the single appended space.
            span.setSpan(imageSpan, span.length()-1, span.length(), 0);
            name.setText(span);
        } else {
            name.setText(rawName);
        }
    }

    @Override
    public void setState(ProductStates productState) {
        // One state drives the state button, the name styling and the row background together.
        statePainter.paint(productState);
        namePainter.paint(productState);
        backgroundPainter.paint(productState);
    }

    @Override
    public void hideQuantity() {
        quantityLayout.setVisibility(GONE);
    }

    @Override
    public void showQuantity() {
        quantityLayout.setVisibility(VISIBLE);
    }

    @Override
    public void setQuantity(String quantity) {
        this.quantity.setText(quantity);
        // An explicit quantity gets the active background and unit colour; setDefaultQuantity uses
        // the same text path with default styling, so the two differ only in looks.
        this.quantity.setBackgroundResource(R.drawable.abc_quantity_active_bg);
        this.unit.setTextColor(getResources().getColor(R.color.item_quantity_info_bg));
    }

    @Override
    public void setDefaultQuantity(String quantity) {
        this.quantity.setText(quantity);
        this.quantity.setBackgroundResource(R.drawable.abc_quantity_bg);
        this.unit.setTextColor(getResources().getColor(R.color.item_quantity_default_bg));
    }

    @Override
    public void setUnit(String unit) {
        this.unit.setText(unit);
    }

    @Override
    public void setList(ProductList list) {
        // toUpperCase uses the default locale; the colour is applied as the int the list returns.
        listLabel.setText(list.getName().toUpperCase());
        listLabel.setTextColor(list.getColor());
    }

    @Override
    public void setListVisibility(boolean visible) {
        listLabel.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setPrice(double price, Currency currency) {
        // Exact comparison: only 0.0 or -0.0 hides the price row; 0.001 and negative prices are
        // still formatted and shown.
        if (price != 0) {
            this.price.setText(new CurrencyFormatter().format(price, currency));
            priceLayout.setVisibility(VISIBLE);
        } else {
            priceLayout.setVisibility(GONE);
        }
    }
}
