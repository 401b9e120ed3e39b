/*
 * Robolectric tests of the menu on a state section's header in an open list, and of the text
 * ProductListMessageBuilder builds for sharing. The screen tests put products to buy by tapping
 * their states, open the section's popup menu through menu(), and check the started intent, the
 * dialog or the sections left on screen. One test calls the Controller directly instead, to check
 * that done products come back on undo. menu() finds the popup's ListView with find() and clicks
 * the row that shows the wanted title.
 */
package com.garranex.ini.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.messaging.ProductListMessageBuilder;
import com.garranex.ini.messaging.SendingMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J29 and J50: the state section's menu (share, make pending, delete) and sharing products as text. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SectionMenuJobsTest {

    @Test
    public void shareSendsTheSectionsProductsAsTextToTheAppTheUserPicks() {
        // What a phone has: the system's chooser, and a messaging app that takes shared text.
        Device.installApp("android", Intent.ACTION_CHOOSER, null, null);
        // An app that takes ACTION_SEND for text/plain gives the share somewhere to go, beside the
        // chooser installed above.
        Device.installApp("org.example.messages", Intent.ACTION_SEND, null, "text/plain");
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        // Only Milk and Cheese are put to buy, so the shared text lists just those two.
        toBuy(list, "Milk", "Cheese");

        menu(list, "To buy", "Share");

        // The share starts a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The text is the title line, then for each category a blank line and its name, then one "
        // - name : quantity unit (note)" line per product.
        assertEquals("Shopping list - Weekly groceries:\n"
                + "\nDAIRY & EGGS\n"
                + " - Milk : 2 l\n"
                + " - Cheese : 300 g (cheddar)\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void productsInTheCartMarkedDoneGoBackToTheCartOnUndo() {
        // The app is started only for its stored data and controller; no view is touched.
        Screen.start();
        Product milk = Screen.product("Milk");
        // Milk is put in the cart and saved, so the done step has a product in the cart to act on.
        milk.switchStateTo(ProductStates.IN_CART);
        GlobalFactory.instance().getProductRegistry().save(milk);
        Controller controller = GlobalFactory.instance().getController();

        // Done makes Milk pending, and undone restores the state it had before, IN_CART, rather
        // than a default.
        controller.doneProducts(ProductSpecifications.listProducts(milk.getList()));
        assertEquals(ProductStates.PENDING, Screen.product("Milk").getState());
        controller.undone();
        assertEquals(ProductStates.IN_CART, Screen.product("Milk").getState());
    }

    @Test
    public void theSharedTextHasAHeaderThenOneLinePerProductUnderEachNewCategory() {
        ProductList week = new ProductList(1, "Week", true);
        // The empty subject set here is overwritten by the null below, and getMessage then gives
        // the default subject "Shopping list".
        ProductListMessageBuilder builder = GlobalFactory.instance().newProductListMessageBuilder().withTitle("Favorites").withSubject("");
        builder.addProduct(new Product("Apples", new Category(1, "Fruit"), week).withQuantity(1.5).withUnit("kg").withNote("green"));
        // Pears' category has another id and is spelled FRUIT, yet no new heading is written, so a
        // name that differs only in case does not start a new group.
        builder.addProduct(new Product("Pears", new Category(2, "FRUIT"), week));
        // Soap has no unit and no note, so its line ends at the quantity (" - Soap : 2"). Pears
        // has no quantity set and shows 1.
        builder.addProduct(new Product("Soap", new Category(3, "Household"), week).withQuantity(2));

        SendingMessage message = builder.withSubject(null).getMessage();
        assertEquals("Shopping list", message.getSubject());
        assertEquals("Favorites:\n"
                + "\nFruit\n - Apples : 1.5 kg (green)\n - Pears : 1\n"
                + "\nHousehold\n - Soap : 2\n", message.getText());
    }

    @Test
    public void markAsNotNeededMakesTheWholeSectionPending() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        toBuy(list, "Milk", "Bread");

        // Both products become pending, so the To buy section disappears and they show under Not
        // needed now.
        menu(list, "To buy", "Mark as not needed");

        assertFalse(Device.texts(list).contains("To buy"));
        assertTrue(Screen.section(list, "Not needed now").containsAll(java.util.Arrays.asList("Milk", "Bread")));
        assertEquals(ProductStates.PENDING, Screen.product("Bread").getState());
    }

    @Test
    public void deleteAsksWithTheCountThenDeletesTheSection() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        toBuy(list, "Milk", "Bread");

        // Delete first opens a dialog with the section's count (2) and deletes only when its
        // positive button is pressed.
        menu(list, "To buy", "Delete");
        View dialog = Views.dialog(main, "ProductsDeleteDialog");
        assertEquals("Products to delete: 2", ((TextView) dialog.findViewById(R.id.products_delete_warning_text)).getText().toString());
        Device.click(dialog.findViewById(R.id.button_positive));

        assertFalse(Device.texts(list).contains("To buy"));
        assertFalse(Device.texts(list).contains("Milk"));
        assertFalse(Device.texts(list).contains("Bread"));
        // Butter was never put to buy, so it stays: only the section's products are deleted.
        assertTrue(Device.texts(list).contains("Butter"));
    }

    /**
     * One tap on the state area moves a pending product into the To buy section.
     */
    private static void toBuy(View list, String... names) {
        for (String name : names) {
            Device.click(Screen.row(list, name).findViewById(R.id.product_state_layout));
        }
    }

    /** Opens the section's "more" menu and taps the item with this title. */
    private static void menu(View list, String section, String item) {
        // The section title's parent holds that section's "more" button.
        Device.click(((View) Views.withText(list, section).getParent()).findViewById(R.id.state_section_more));
        // The menu opens as a popup window, and its list is searched for inside the content view.
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            if (Screen.shows(row, item)) {
                // performItemClick fires the list's item listener as a tap on that row would, and
                // Device.idle lets the result reach the screen.
                items.performItemClick(row, i, items.getItemIdAtPosition(i));
                Device.idle();
                return;
            }
        }
        throw new AssertionError("No menu item " + item);
    }

    /**
     * Depth-first search for the first ListView at or under the view; it gives null when there is
     * none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
