package com.garranex.ini.products;

import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.domain.Product;

import java.util.List;

/** What the product jobs' tests do on the screen: a product's row, a spinner, a section. */
final class Screen {
    private Screen() {
    }

    /** Starts the app as the launcher does, on a phone that its user touches (in touch mode). */
    static MainActivity start() {
        new Instrumentation().setInTouchMode(true);
        return Device.launch(null).get();
    }

    /** The shown row of the product with this name under root. */
    static View row(View root, String name) {
        return Views.ancestorWithId(Views.withText(root, name), R.id.product_layout);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        Device.idle();
    }

    /** Picks the spinner's item that shows this text, as the user picks it from the drop-down. */
    static void select(Spinner spinner, String shown) {
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getView(i, null, spinner);
            if (shows(item, shown)) {
                spinner.setSelection(i);
                Device.idle();
                return;
            }
        }
        throw new AssertionError("No item " + shown + " in the spinner");
    }

    /** Whether the view or one under it has this text, shown or not. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stored product with this name. */
    static Product product(String name) {
        List<Product> found = GlobalFactory.instance().getProductRegistry().get(ProductSpecifications.productsLike(name), Sorters.unsorted());
        for (Product product : found) {
            if (product.getName().equals(name)) {
                return product;
            }
        }
        throw new AssertionError("No product " + name);
    }

    /** The texts shown in the section headed by the given title, up to the next state section. */
    static List<String> section(View root, String title) {
        List<String> texts = Device.texts(root);
        int start = texts.indexOf(title);
        if (start < 0) {
            throw new AssertionError("No section " + title + " in " + texts);
        }
        int end = start + 1;
        while (end < texts.size() && !isSectionTitle(texts.get(end))) {
            end++;
        }
        return texts.subList(start + 1, end);
    }

    private static boolean isSectionTitle(String text) {
        return text.equals("To buy") || text.equals("In the cart") || text.equals("Not needed now");
    }
}
