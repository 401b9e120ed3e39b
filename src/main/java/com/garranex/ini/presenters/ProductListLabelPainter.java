/*
 * Paints a product's list label, a TextView with a GradientDrawable background, in colours chosen
 * from the name of the product's list. detect picks a set of colours from that name, and paint
 * applies the fill, border and text colour from it.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.TextView;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;

public class ProductListLabelPainter implements Painter<Product> {
    private final Resources res;
    private final TextView label;

    public ProductListLabelPainter(TextView label, Resources res) {
        this.label = label;
        this.res = res;
    }

    @Override
    public void paint(Product product) {
        Drawable background = label.getBackground();

        // Only a GradientDrawable background can be recoloured this way; any other background is
        // left as it is and reported through Log.wtf.
        if (background instanceof GradientDrawable) {
            GradientDrawable gradient = (GradientDrawable) background;
            ListTagPaintParams params = detect(product);

            // The params hold colour resource IDs, which are resolved to colour values here
            // through Resources.
            gradient.setColor(res.getColor(params.bgColor));
            gradient.setStroke(params.borderWidth,
                    res.getColor(params.borderColor));

            label.setTextColor(res.getColor(params.textColor));
        } else
            Log.wtf(getClass().getName(), "Can't cast to GradientDrawable.");
    }

    private ListTagPaintParams detect(Product product) {
        // Lowercasing first makes the two fixed prefixes match regardless of case; the product
        // must have a list, and that list must have a name.
        String listName = product.getList().getName().toLowerCase();
        // Names starting with either prefix get a solid fill, no border (width 0) and white text.
        // Every other list gets a transparent fill, a 1-pixel border, and both border and text in
        // category_section_bg.
        return listName.startsWith("блины") ?
                new ListTagPaintParams(R.color.Orange, 0,
                        R.color.Orange, R.color.White) :
                listName.startsWith("на шашлыки") ?
                        new ListTagPaintParams(R.color.SkyBlue, 0,
                                R.color.SkyBlue, R.color.White) :
                        new ListTagPaintParams(android.R.color.transparent, 1,
                                R.color.category_section_bg, R.color.category_section_bg);
    }

    /**
     * Holds three colour resource IDs and a border width in pixels, all fixed at construction.
     */
    private class ListTagPaintParams {
        private final int bgColor;
        private final int borderWidth;
        private final int borderColor;
        private final int textColor;

        public ListTagPaintParams(int bgColor, int borderWidth, int borderColor, int textColor) {
            this.bgColor = bgColor;
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            this.textColor = textColor;
        }
    }
}
