/*
 * These tests drive the categories screen through the running app. openCategories taps the main
 * screen's button, takes the intent that the tap asks to start and builds CategoriesActivity from
 * it by hand. The main, screen and grid fields carry that state between a test and its helpers.
 * Results are read both from the views and from the category and product registries held by
 * GlobalFactory. Changes made on the screen reach the rest of the app only after the test destroys
 * the screen and idles the device.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.controllers.CategoryChangeListener;
import com.garranex.ini.db.sorters.SortByRank;
import com.garranex.ini.db.sorters.Unsorted;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J32-J35: the categories screen, its dialogs and drag reordering, as the bottom toolbar opens it. */
@RunWith(AppTestRunner.class)
public class CategoriesTest {

    /**
     * The main activity is kept, so a test that launched it itself goes on with that same activity
     * when it opens categories.
     */
    private MainActivity main;
    private ActivityController<CategoriesActivity> screen;
    private RecyclerView grid;

    @Test
    public void theBottomToolbarOpensTheCategoryGridAndLeavingItNotifiesSetup() {
        openCategories();
        List<CategoryAction> actions = new ArrayList<>();
        // The listener is registered after the screen opens, so only actions from then on are
        // recorded. The cast gives the lambda its target type.
        GlobalFactory.instance().getController().regListener((CategoryChangeListener) (action, categories) -> actions.add(action));

        assertEquals("[FRUIT & VEGETABLES, DAIRY & EGGS, BAKERY, GROCERY, HOUSEHOLD]", Device.texts(grid).toString());
        View first = grid.getChildAt(0);
        // The first and fourth cells share a top and the fifth sits lower, which means four cells
        // per row.
        assertEquals(first.getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > first.getTop());
        assertTrue(shadowOf(screen.get()).clickMenuItem(android.R.id.home));
        assertTrue(screen.get().isFinishing());
        // SETUP arrives only once the finished screen is destroyed and queued work has run, so the
        // lifecycle is driven by hand here.
        screen.pause().stop().destroy();
        Device.idle();
        assertTrue(actions.toString(), actions.contains(CategoryAction.SETUP));
    }

    @Test
    public void theFabAddsACategoryAndTheEditButtonRenamesOne() {
        openCategories();

        Device.click(screen.get().findViewById(R.id.fab));
        View dialog = Views.dialog(screen.get(), "CategoryEditDialog");
        ((EditText) dialog.findViewById(R.id.category_edit_name)).setText("Pets");
        Device.click(Views.withText(dialog, "Add"));
        assertEquals("Category added", ShadowToast.getTextOfLatestToast());

        Device.click(tapCategory("BAKERY").findViewById(R.id.category_edit));
        dialog = Views.dialog(screen.get(), "CategoryEditDialog");
        EditText name = dialog.findViewById(R.id.category_edit_name);
        assertEquals("BAKERY", name.getText().toString());
        name.setText("Bread");
        Device.click(Views.withText(dialog, "Save"));
        assertEquals("Category saved", ShadowToast.getTextOfLatestToast());
        // The renamed category keeps its place and the added one comes last. Both are shown in
        // capitals, like the seeded names.
        assertEquals("[FRUIT & VEGETABLES, DAIRY & EGGS, BREAD, GROCERY, HOUSEHOLD, PETS]", Device.texts(grid).toString());
    }

    @Test
    public void theCategoryDialogRefusesAnEmptyName() {
        openCategories();
        Device.click(screen.get().findViewById(R.id.fab));
        View dialog = Views.dialog(screen.get(), "CategoryEditDialog");
        EditText name = dialog.findViewById(R.id.category_edit_name);
        View add = Views.withText(dialog, "Add");

        // The field starts empty, so Add is disabled before any typing.
        assertFalse(add.isEnabled());
        name.setText("x");
        assertTrue(add.isEnabled());
        name.setText("");
        assertFalse(add.isEnabled());
        // Done on an empty name must be ignored just as the disabled button is: the dialog stays
        // and the five seeded categories remain.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Device.idle();
        assertTrue(dialog.isShown());
        assertEquals(5, categories().size());
    }

    @Test
    public void deletingACategoryMovesItsProductsToTheChosenOne() {
        openCategories();
        // Both counts are taken before the delete, so their sum checks that every dairy product
        // moved and that none was lost.
        int dairy = products("DAIRY & EGGS"), bakery = products("BAKERY");

        Device.click(tapCategory("DAIRY & EGGS").findViewById(R.id.category_delete));
        View dialog = Views.dialog(screen.get(), "CategoryDeleteDialog");
        Spinner target = dialog.findViewById(R.id.category_target_spinner);
        // Position 1 of the spinner is checked to be BAKERY before it is chosen as the target.
        assertEquals("BAKERY", ((Category) target.getItemAtPosition(1)).getName());
        target.setSelection(1);
        Device.click(Views.withText(dialog, "Delete"));

        assertEquals("Category deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("[FRUIT & VEGETABLES, BAKERY, GROCERY, HOUSEHOLD]", Device.texts(grid).toString());
        assertEquals(0, products("DAIRY & EGGS"));
        assertEquals(dairy + bakery, products("BAKERY"));
    }

    @Test
    public void aCategoryWithoutProductsIsDeletedWithNoTargetOffered() {
        openCategories();
        Device.click(screen.get().findViewById(R.id.fab));
        View dialog = Views.dialog(screen.get(), "CategoryEditDialog");
        ((EditText) dialog.findViewById(R.id.category_edit_name)).setText("Pets");
        Device.click(Views.withText(dialog, "Add"));
        // The total before the delete, so deleting a category that has no products must leave it
        // unchanged.
        int before = GlobalFactory.instance().getProductRegistry().get(new AllSpecification<Product>(), new Unsorted<Product>()).size();

        Device.click(tapCategory("PETS").findViewById(R.id.category_delete));
        dialog = Views.dialog(screen.get(), "CategoryDeleteDialog");
        // With no products to move, the target spinner is hidden and a message is shown instead.
        assertFalse(dialog.findViewById(R.id.category_target_spinner).isShown());
        assertTrue(dialog.findViewById(R.id.category_empty_message_text).isShown());
        Device.click(Views.withText(dialog, "Delete"));

        // Five again: one added, then that same one deleted.
        assertEquals(5, categories().size());
        assertEquals(before, GlobalFactory.instance().getProductRegistry().get(new AllSpecification<Product>(), new Unsorted<Product>()).size());
    }

    @Test
    public void aDraggedCategoryLeadsTheListsGroupsAfterTheScreenIsLeft() {
        main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");
        // Before any drag, the list's groups follow the seeded order.
        assertEquals("FRUIT & VEGETABLES", firstGroup());
        // The test returns to the main screen so that its categories button can be reached, and
        // idles so that the return completes.
        main.onBackPressed();
        Device.idle();
        openCategories();

        View grocery = Views.ancestorWithId(Views.withText(grid, "GROCERY"), R.id.category_layout);
        View fruit = Views.ancestorWithId(Views.withText(grid, "FRUIT & VEGETABLES"), R.id.category_layout);
        // GROCERY's left edge moves a quarter of its width past FRUIT's left edge. For cells 100
        // wide with FRUIT at 0 and GROCERY at 300, dx = 0 - 300 - 25 = -325, which drops it in
        // front of FRUIT.
        drag(grocery, fruit.getLeft() - grocery.getLeft() - grocery.getWidth() / 4f);
        assertEquals("[GROCERY, FRUIT & VEGETABLES, DAIRY & EGGS, BAKERY, HOUSEHOLD]", names().toString());
        // The new order reaches the list only after the screen is left, so the screen is destroyed
        // and the device idled before the list is reopened.
        screen.pause().stop().destroy();
        Device.idle();

        Device.openList(main, "Weekly groceries");
        assertEquals("GROCERY", firstGroup());
    }

    /** Taps the categories button of the running app, and starts the activity it asks for. */
    private void openCategories() {
        if (main == null) {
            main = Device.launch(null).get();
        }
        Device.click(main.findViewById(R.id.categories_menu_btn));
        // Robolectric records the start but does not carry it out, so the activity is built from
        // the captured intent and keeps its extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(CategoriesActivity.class, started).setup();
        // Idling lets posted work run, so the grid is filled before it is looked up.
        Device.idle();
        grid = screen.get().findViewById(R.id.category_list);
    }

    /** Taps a category's name, which uncovers its edit and delete buttons. */
    private View tapCategory(String name) {
        View cell = Views.ancestorWithId(Views.withText(grid, name), R.id.category_layout);
        // The tap goes on the name text, not on the whole cell.
        Device.click(cell.findViewById(R.id.category_name_text));
        return cell;
    }

    /** A long press on the cell, a horizontal move by dx in steps, and the release. */
    private void drag(View cell, float dx) {
        Device.drag(grid, cell, dx, 0);
    }

    /** The first category header of the opened list's products. */
    private String firstGroup() {
        View list = main.findViewById(R.id.list);
        for (String text : Device.texts(list)) {
            // The list mixes category headers with products. The first text that matches a
            // category name is taken as the first header, which holds only while no product shares
            // a category's name.
            if (names().contains(text)) {
                return text;
            }
        }
        return null;
    }

    private static List<Category> categories() {
        return GlobalFactory.instance().getCategoryRegistry().get(new AllSpecification<Category>(), new SortByRank<Category>());
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Category category : categories()) {
            names.add(category.getName());
        }
        return names;
    }

    private static int products(String category) {
        int count = 0;
        for (Product product : GlobalFactory.instance().getProductRegistry().get(new AllSpecification<Product>(), new Unsorted<Product>())) {
            // Categories are matched by name, so a count taken after a rename must use the new
            // name.
            if (product.getCategory().getName().equals(category)) {
                count++;
            }
        }
        return count;
    }
}
