/*
 * Robolectric tests of adding and editing products on a 400dp by 3000dp screen, tall enough for a
 * list to lay out many rows at once. Each test starts MainActivity through Screen.start and drives
 * the UI with the Device and Screen helpers. It opens ProductEditDialog from a list's add button,
 * the search results' add row or Done on the search field, or ProductQuantityEditDialog from a
 * row. It then checks both the visible sections and the products stored in GlobalFactory's
 * registry.
 */
package com.garranex.ini.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import com.garranex.ini.GlobalFactory;
import com.garranex.ini.domain.ProductList;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J21-J23: adding a product three ways, editing it, and its quantity and price. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductEditJobsTest {

    @Test
    public void theListsAddButtonAddsAProductToBuyUnderOtherWhenItsNameGuessesNoCategory() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        Device.click(list.findViewById(R.id.fab));
        View dialog = Views.dialog(main, "ProductEditDialog");
        Screen.type(dialog, R.id.product_name_edit, "Chocolate");
        // Chocolate matches no category, so the spinner stays on OTHER, the value later stored on
        // the product.
        assertEquals("OTHER", ((TextView) ((Spinner) dialog.findViewById(R.id.product_category_spinner)).getSelectedView()).getText().toString());
        Device.click(dialog.findViewById(R.id.button_positive));

        assertTrue(Screen.section(list, "To buy").contains("Chocolate"));
        assertEquals(ProductStates.IN_LIST, Screen.product("Chocolate").getState());
        assertEquals("OTHER", Screen.product("Chocolate").getCategory().getName());
        // Besides the To buy section, the product must also show in the shopping view opened from
        // the menu.
        Device.click(main.findViewById(R.id.shopping_menu_layout));
        assertTrue(Device.texts(main.findViewById(R.id.shopping)).contains("Chocolate"));
    }

    @Test
    public void doneOnTheKeyboardAddsTheNamedProductAndNothingWhileTheNameIsEmpty() {
        MainActivity main = Screen.start();
        Device.click(Device.openList(main, "Weekly groceries").findViewById(R.id.fab));
        View dialog = Views.dialog(main, "ProductEditDialog");
        TextView name = dialog.findViewById(R.id.product_name_edit);
        // Counting all products first lets the empty-name attempt prove it added nothing.
        int products = GlobalFactory.instance().getProductRegistry().get(Specifications.all(), Sorters.unsorted()).size();

        Screen.type(dialog, R.id.product_name_edit, "");
        // Done with an empty name must neither add a product nor close the dialog.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Device.idle();
        assertEquals(products, GlobalFactory.instance().getProductRegistry().get(Specifications.all(), Sorters.unsorted()).size());
        assertTrue(Views.dialog(main, "ProductEditDialog").isShown());

        Screen.type(dialog, R.id.product_name_edit, "Chocolate");
        // The same dialog is reused: after a name is typed, Done alone saves the product.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Device.idle();
        assertEquals(ProductStates.IN_LIST, Screen.product("Chocolate").getState());
    }

    @Test
    public void theSearchResultsAddRowAddsTheTypedProduct() {
        MainActivity main = Screen.start();
        Device.click(main.findViewById(R.id.search_menu_btn));
        // The lowercase "ginger" typed here is stored as "Ginger", which the lookup below relies
        // on.
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "ginger");

        Device.click(main.findViewById(R.id.search).findViewById(R.id.add_product));
        Device.click(Views.dialog(main, "ProductEditDialog").findViewById(R.id.button_positive));

        Product ginger = Screen.product("Ginger");
        assertEquals("Weekly groceries", ginger.getList().getName());
        assertEquals(ProductStates.IN_LIST, ginger.getState());
    }

    @Test
    public void aProductAddedFromSearchWithNoListLeftLandsInANewListThatHomeShows() {
        // Milk's list is deleted through the registry before the app starts, so adding milk from
        // search finds no list to put it in.
        GlobalFactory.instance().getListsRegistry().delete(Screen.product("Milk").getList());
        MainActivity main = Screen.start();
        Device.click(main.findViewById(R.id.search_menu_btn));
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "milk");

        Device.click(main.findViewById(R.id.search).findViewById(R.id.add_product));
        Device.click(Views.dialog(main, "ProductEditDialog").findViewById(R.id.button_positive));

        // The new list's name is read from the stored product rather than assumed, then looked for
        // on HOME.
        ProductList made = Screen.product("Milk").getList();
        Device.click(main.findViewById(R.id.lists_menu_layout));
        assertTrue(Device.texts(main.findViewById(R.id.product_lists_layout)).contains(made.getName()));
    }

    @Test
    public void doneOnTheSearchFieldOpensTheDialogWithTheCategoryGuessedFromSimilarProducts() {
        MainActivity main = Screen.start();
        Device.click(main.findViewById(R.id.search_menu_btn));
        TextView search = main.findViewById(R.id.search_edit);
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "egg");
        // Done on the search field opens the edit dialog directly, with the category taken from
        // existing products similar to the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Device.idle();

        View dialog = Views.dialog(main, "ProductEditDialog");
        assertEquals("DAIRY & EGGS", ((TextView) ((Spinner) dialog.findViewById(R.id.product_category_spinner)).getSelectedView()).getText().toString());
        Device.click(dialog.findViewById(R.id.button_positive));
        // Saved as "Egg", capitalised like "Ginger" above.
        assertEquals("DAIRY & EGGS", Screen.product("Egg").getCategory().getName());
    }

    @Test
    public void theEditButtonChangesNameCategoryListAndNote() {
        // The Party list must exist before the app starts so that the list spinner offers it,
        // shown there as PARTY.
        GlobalFactory.instance().getListsRegistry().save(new ProductList("Party", true));
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        View milk = Screen.row(list, "Milk");
        // The row is clicked first so its edit button can be clicked next.
        Device.click(milk);
        Device.click(milk.findViewById(R.id.edit_product_button));
        View dialog = Views.dialog(main, "ProductEditDialog");
        Screen.type(dialog, R.id.product_name_edit, "Oat milk");
        Screen.select(dialog.findViewById(R.id.product_category_spinner), "BAKERY");
        Screen.select(dialog.findViewById(R.id.product_list_spinner), "PARTY");
        Screen.type(dialog, R.id.product_note_edit, "barista");
        Device.click(dialog.findViewById(R.id.button_positive));

        Product oatMilk = Screen.product("Oat milk");
        assertEquals("BAKERY", oatMilk.getCategory().getName());
        assertEquals("Party", oatMilk.getList().getName());
        assertEquals("barista", oatMilk.getNote());
        // Moved to Party, the product no longer appears in Weekly groceries under its new name or
        // its old one.
        assertFalse(Device.texts(list).contains("Oat milk"));
        assertFalse(Device.texts(list).contains("Milk"));
    }

    @Test
    public void theQuantityEditorLinksPriceAndAmountAndUpdatesTheTotals() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        // One tap on the state, as in ProductRowJobsTest, puts Milk under To buy before its
        // quantity is edited.
        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));

        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_quantity_layout));
        View dialog = Views.dialog(main, "ProductQuantityEditDialog");
        TextView price = dialog.findViewById(R.id.product_price_edit);
        TextView amount = dialog.findViewById(R.id.product_amount_edit);
        assertEquals("2", ((TextView) dialog.findViewById(R.id.product_quantity_edit)).getText().toString());
        // Worked numbers: quantity 2 at price 1.5 gives amount 2 × 1.5 = 3.00; quantity 3 then
        // gives 3 × 1.5 = 4.50; typing amount 6 solves back to price 6 / 3 = 2.00.
        Screen.type(dialog, R.id.product_price_edit, "1.5");
        assertEquals("3.00", amount.getText().toString());
        Screen.type(dialog, R.id.product_quantity_edit, "3");
        assertEquals("4.50", amount.getText().toString());
        Screen.type(dialog, R.id.product_amount_edit, "6");
        assertEquals("2.00", price.getText().toString());
        Screen.select(dialog.findViewById(R.id.product_amount_currency), "€ (EUR)");
        // Clicking use-as-default makes quantity 3 the default quantity as well, as checked below.
        dialog.findViewById(R.id.product_quantity_use_as_default).performClick();
        Device.click(dialog.findViewById(R.id.button_positive));

        Product milk = Screen.product("Milk");
        assertEquals(3, milk.getQuantity(), 0);
        assertEquals(3, milk.getDefaultQuantity(), 0);
        assertEquals(Double.valueOf(2), milk.getPrice());
        assertEquals("EUR", milk.getCurrency());
        // After the edit the row shows €6.00, and the list's price line reads "€0.00 / €6.00".
        assertTrue(Device.texts(Screen.row(list, "Milk")).contains("€6.00"));
        assertEquals(Arrays.asList("€0.00 / €6.00"), Device.texts(list.findViewById(R.id.prices)));
    }
}
