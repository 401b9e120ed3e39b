/*
 * Exercises creating, renaming, copying, deleting, hiding and reordering lists through the real
 * main screen, then checks the result both in the registries from GlobalFactory and in the visible
 * views. Private helpers fill the shared edit dialog (type), pick items from the overflow menu
 * (menu), drag rows in the row layout (threeListsInRows, drag, row) and read back stored lists and
 * products (lists, list, products). The tests assume the app starts with one list, "Weekly
 * groceries", which is why counts such as 1 and 3 hold.
 */
package com.garranex.ini.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J13-J18: making, changing, copying, deleting and hiding lists, and ordering them by drag. */
@RunWith(AppTestRunner.class)
public class ListsTest {

    @Test
    public void theAddButtonCreatesANamedColouredListAndOpensIt() {
        MainActivity main = Device.launch(null).get();

        Device.click(main.findViewById(R.id.add_button));
        View dialog = Views.dialog(main, "ProductListEditDialog");
        type(dialog, "Party");
        RadioGroup colours = dialog.findViewById(R.id.list_color_group);
        // The colour buttons are tagged with the colour value itself, so the resolved blue finds
        // its button and is also what the saved list should hold.
        int blue = main.getResources().getColor(R.color.product_list_color_blue);
        colours.findViewWithTag(blue).performClick();
        Device.click(dialog.findViewById(R.id.button_positive));

        // list() throws when no list has this name, so this line also checks that the list was
        // created.
        ProductList party = list("Party");
        assertEquals(blue, party.getColor());
        // Creating a list opens it; back then returns to the tiles, where the new name must show
        // as well.
        assertTrue(main.findViewById(R.id.list).isShown());
        assertTrue(Device.texts(main.findViewById(R.id.list)).contains("Party"));
        main.onBackPressed();
        Device.idle();
        assertTrue(Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Party"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        MainActivity main = Device.launch(null).get();
        Device.click(main.findViewById(R.id.add_button));
        View dialog = Views.dialog(main, "ProductListEditDialog");

        type(dialog, "");
        // An empty name keeps the positive button off.
        assertFalse(dialog.findViewById(R.id.button_positive).isEnabled());
        ((EditText) dialog.findViewById(R.id.product_list_copy_name)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        Device.idle();
        // Still only the list the app started with.
        assertEquals(1, lists().size());
        assertTrue(dialog.isShown());
        // Typing a name turns the button back on, so the check follows the text as it changes.
        type(dialog, "Later");
        assertTrue(dialog.findViewById(R.id.button_positive).isEnabled());
    }

    @Test
    public void tappingTheTitleRenamesTheList() {
        MainActivity main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");

        // The title on the open list's screen opens the same edit dialog that creating uses.
        Device.click(main.findViewById(R.id.list).findViewById(R.id.title));
        View dialog = Views.dialog(main, "ProductListEditDialog");
        type(dialog, "Monthly groceries");
        Device.click(dialog.findViewById(R.id.button_positive));

        // A rename changes the list in place: the count stays at one.
        assertEquals(1, lists().size());
        assertEquals("Monthly groceries", lists().get(0).getName());
        assertTrue(Device.texts(main.findViewById(R.id.list)).contains("Monthly groceries"));
        main.onBackPressed();
        Device.idle();
        assertTrue(Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Monthly groceries"));
    }

    @Test
    public void copyingAListCopiesItsProductsAndOpensTheCopyEachTime() {
        MainActivity main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");
        // Taken before copying, so each copy can be compared with the source's product count.
        int products = products(lists().get(0)).size();
        Product milk = products(lists().get(0)).get(0);
        // Price and currency are saved on one product first, so the test can tell whether a copy
        // carries those fields and not just names.
        milk.setPrice(1.5);
        milk.setCurrency("EUR");
        GlobalFactory.instance().getProductRegistry().save(milk);

        // The second pass copies the list then on screen, the first copy, so "Picnic groceries" is
        // a copy of a copy.
        for (String copy : new String[] {"Party groceries", "Picnic groceries"}) {
            menu(main, R.string.menu_copy_list);
            View dialog = Views.dialog(main, "ProductListEditDialog");
            type(dialog, copy);
            Device.click(dialog.findViewById(R.id.button_positive));
            // The copy finishes later, so each pass waits for its name on the list screen instead
            // of checking at once.
            Device.until(() -> Device.texts(main.findViewById(R.id.list)).contains(copy));
            assertEquals(main.getString(R.string.msg_list_was_copied), ShadowToast.getTextOfLatestToast());
            // Clearing the toasts makes the next pass see only its own message.
            ShadowToast.reset();
        }

        assertEquals(3, lists().size());
        // Equal counts for the copy of the copy and for the source show products survive two
        // copies.
        assertEquals(products, products(list("Picnic groceries")).size());
        assertEquals(products, products(list("Weekly groceries")).size());
        String currency = null;
        for (Product copied : products(list("Picnic groceries"))) {
            // The copy's products are matched to milk by name; its currency must have come through
            // both copies.
            if (copied.getName().equals(milk.getName())) currency = copied.getCurrency();
        }
        assertEquals("EUR", currency);
        // Copying must not close the main activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void deletingAListDeletesItsProducts() {
        MainActivity main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");
        int products = products(lists().get(0)).size();

        menu(main, R.string.menu_delete_list);
        View dialog = Views.dialog(main, "ProductListDeleteDialog");
        // The delete dialog states how many products go with the list.
        assertTrue(Device.texts(dialog).contains("Products in the list: " + products));
        Device.click(dialog.findViewById(R.id.button_positive));
        // The home page showing again marks the end of the delete.
        Device.until(() -> main.findViewById(R.id.product_lists_layout).isShown());

        assertTrue(lists().isEmpty());
        // No products remain at all, since the deleted list was the only one.
        assertTrue(GlobalFactory.instance().getProductRegistry().get(Specifications.all(), Sorters.unsorted()).isEmpty());
        assertFalse(Device.texts(main.findViewById(R.id.product_lists_layout)).contains("Weekly groceries"));
    }

    @Test
    public void aHiddenListLeavesTheShoppingPage() {
        MainActivity main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");
        // The row is found by walking up from the "Apples" label to its product layout; the later
        // check that Apples shows on the shopping page rests on this click on its state area.
        Device.click(Views.ancestorWithId(Views.withText(main.findViewById(R.id.list), "Apples"), R.id.product_layout)
                .findViewById(R.id.product_state_layout));
        main.onBackPressed();
        Device.idle();

        // The tile is looked up once and reused after the page switches below.
        View tile = Device.tile(main, "Weekly groceries");
        // A click on the tile's badge area turns the list inactive; a second click further down
        // turns it back on.
        Device.click(tile.findViewById(R.id.product_list_badge_layout));
        assertFalse(list("Weekly groceries").isActive());
        assertTrue(tile.findViewById(R.id.product_list_not_active).isShown());
        Device.click(main.findViewById(R.id.shopping_menu_layout));
        // An inactive list's products are left off the shopping page.
        assertFalse(Device.texts(main.findViewById(R.id.shopping)).contains("Apples"));

        Device.click(main.findViewById(R.id.lists_menu_layout));
        Device.click(tile.findViewById(R.id.product_list_badge_layout));
        Device.click(main.findViewById(R.id.shopping_menu_layout));
        // Once the list is active again its product returns to the shopping page.
        assertTrue(Device.texts(main.findViewById(R.id.shopping)).contains("Apples"));
    }

    @Test
    public void aListDraggedBetweenTwoOthersIsRankedBetweenThemAfterARestart() throws Exception {
        MainActivity main = threeListsInRows();

        drag(main, "Third", "Second");
        // Ranks are compared as numbers: the moved list must land strictly between its new
        // neighbours.
        assertTrue(list("Weekly groceries").getRank() < list("Third").getRank());
        assertTrue(list("Third").getRank() < list("Second").getRank());

        main.finish();
        // A process restart drops in-memory state, so the order read after it comes from the
        // stored ranks.
        restartProcess();
        main = Device.launch(null).get();
        assertEquals(Arrays.asList("Weekly groceries", "Third", "Second"),
                Device.texts(main.findViewById(R.id.product_lists_layout).findViewById(R.id.items)));
    }

    @Test
    public void aListDraggedToTheStartIsRankedBeforeTheFirst() {
        MainActivity main = threeListsInRows();
        // Kept from before the drag, because moving to the start has to give a rank below this
        // value.
        double first = list("Weekly groceries").getRank();

        drag(main, "Third", "Weekly groceries");
        assertTrue(list("Third").getRank() < first);
        assertEquals(Arrays.asList("Third", "Weekly groceries", "Second"),
                Device.texts(main.findViewById(R.id.product_lists_layout).findViewById(R.id.items)));
    }

    /** The starter list and two lists the user adds, shown as rows. */
    private static MainActivity threeListsInRows() {
        // Back is pressed after each add, because creating a list opens it.
        MainActivity main = Device.launch(null).get();
        for (String name : new String[] {"Second", "Third"}) {
            Device.click(main.findViewById(R.id.add_button));
            View dialog = Views.dialog(main, "ProductListEditDialog");
            type(dialog, name);
            Device.click(dialog.findViewById(R.id.button_positive));
            main.onBackPressed();
            Device.idle();
        }
        // Rows give a single column, so the drag offsets in drag() only move along the vertical
        // axis.
        Device.click(main.findViewById(R.id.row_view_button));
        return main;
    }

    /** Long-presses the row of one list and drags it up until its top passes the top of the other's row. */
    private static void drag(MainActivity main, String name, String onto) {
        RecyclerView items = main.findViewById(R.id.product_lists_layout).findViewById(R.id.items);
        View row = row(items, name);
        // The vertical offset is the target's top minus the row's top, less 5 to pass the target's
        // top; a row at 300 dragged onto one at 100 moves by 100 - 300 - 5 = -205.
        Device.drag(items, row, 0, row(items, onto).getTop() - row.getTop() - 5);
    }

    private static View row(RecyclerView items, String name) {
        View view = Views.withText(items, name);
        // Climbs from the label until the parent is the RecyclerView, so getTop() on the result is
        // measured in the list's own coordinates.
        while (view.getParent() != items) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Ends the app's process as the device does and starts it again, as the next launch does. */
    private static void restartProcess() throws Exception {
        // Ending the process clears in-memory state; onCreate then rebuilds the application as a
        // fresh launch would.
        AppTestRunner.ProcessEnd.endLastProcess();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Taps the opened list's overflow button, then the menu item with this title. */
    private static void menu(MainActivity main, int title) {
        Device.click(main.findViewById(R.id.list).findViewById(R.id.more));
        // The overflow menu is a popup window whose content is a ListView; the latest popup is the
        // one just opened.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by their text against the resource string, so their order in the
            // menu does not matter.
            if (items.getAdapter().getItem(i).toString().equals(main.getString(title))) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                Device.idle();
                return;
            }
        }
        // Fails the test with the title that was looked for.
        throw new AssertionError("No menu item " + main.getString(title));
    }

    private static void type(View dialog, String text) {
        ((EditText) dialog.findViewById(R.id.product_list_copy_name)).setText(text);
        // Idling lets the dialog react to the new text before the caller checks the button.
        Device.idle();
    }

    private static List<ProductList> lists() {
        return GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
    }

    private static ProductList list(String name) {
        for (ProductList list : lists()) {
            if (list.getName().equals(name)) {
                return list;
            }
        }
        // A missing list fails the test with its name instead of returning null.
        throw new AssertionError("No list " + name);
    }

    private static List<Product> products(ProductList list) {
        return GlobalFactory.instance().getProductRegistry().get(
                ProductSpecifications.listProducts(list), Sorters.unsorted());
    }
}
