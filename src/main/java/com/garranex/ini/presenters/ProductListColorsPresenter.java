/*
 * Builds a row of color radio buttons inside a RadioGroup and tracks the color picked. Each of the
 * seven color resources becomes a button whose background is that resource and whose tag is the
 * resolved color int, with filler views between buttons. set checks the button whose tag equals a
 * color int, and checking a button stores its tag as the value.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garranex.ini.R;

import java.util.Arrays;
import java.util.List;

public class ProductListColorsPresenter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holds a resolved color int, not a resource id, and is 0 until set or a check happens.
     */
    private int value;
    /**
     * This order is the left-to-right order of the buttons.
     */
    private final List<Integer> COLORS = Arrays.asList(
            R.color.product_list_color_gray,
            R.color.product_list_color_green,
            R.color.product_list_color_blue,
            R.color.product_list_color_orange,
            R.color.product_list_color_violet,
            R.color.product_list_color_red,
            R.color.product_list_color_teal
    );
    RadioGroup radios;

    public ProductListColorsPresenter(RadioGroup container, LayoutInflater inflater, Resources resources) {
        radios = container;
        for (int colorId: COLORS) {
            int value = resources.getColor(colorId);
            RadioButton colorView = (RadioButton) inflater.inflate(R.layout.product_list_color, container, false);
            colorView.setBackgroundResource(colorId);
            colorView.setOnCheckedChangeListener(this);
            colorView.setTag(value);
            container.addView(colorView);
            container.addView(inflater.inflate(R.layout.fill_horizontal_view, container, false));
        }
        // Drops the filler after the last button, so fillers sit only between buttons.
        container.removeViewAt(container.getChildCount() - 1);
    }

    public void set(int color) {
        value = color;
        // findViewWithTag compares with equals, so the boxed int tag matches by value; an unknown
        // color checks nothing but is still returned by get.
        RadioButton radio = (RadioButton) radios.findViewWithTag(color);
        if (radio != null) {
            radio.setChecked(true);
        }
    }

    public int get() {
        return value;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecked events are ignored, so only the newly checked button updates the value.
        if (checked) {
            int color = (int) compoundButton.getTag();
            if (value != color) {
                value = color;
            }
        }
    }

}
