/*
 * Robolectric tests of the controls on a product's row, on the same tall 400dp by 3000dp screen:
 * the state toggle and its long press, favourite, delete, dragging, and the photo editor with and
 * without premium. Each test opens Weekly groceries, acts on a row found by product name, and
 * checks sections, toasts or started activities against the product the registry stores. longPress
 * and drag act on views directly, and drag feeds MotionEvents to the RecyclerView until the
 * dragged row reaches its goal position.
 */
package com.garranex.ini.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.PremiumActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J24-J28: what a product's row does: state, favourite, delete, drag, photo. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ProductRowJobsTest {

    @Test
    public void tappingTheStateChecksTheProductOffAndBackAndALongPressMakesItPending() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        // Three taps show the cycle: To buy, then In the cart (where the emptied To buy header
        // disappears), then To buy again. The long press then moves Milk to Not needed now as
        // PENDING.
        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));
        assertTrue(Screen.section(list, "To buy").contains("Milk"));
        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));
        assertTrue(Screen.section(list, "In the cart").contains("Milk"));
        assertFalse(Device.texts(list).contains("To buy"));
        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));
        assertTrue(Screen.section(list, "To buy").contains("Milk"));
        longPress(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));

        assertTrue(Screen.section(list, "Not needed now").contains("Milk"));
        assertEquals(ProductStates.PENDING, Screen.product("Milk").getState());
    }

    @Test
    public void theStarMakesTheProductAFavourite() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        View bread = Screen.row(list, "Bread");
        // The row is clicked first so its favourite button can be used.
        Device.click(bread);
        Device.click(bread.findViewById(R.id.product_favorite_button));

        assertTrue(Screen.product("Bread").isFavorite());
        Device.click(main.findViewById(R.id.favorites_menu_btn));
        // The favourites view lists the name with a trailing space, so the match is on "Bread ".
        assertTrue(Device.texts(main.findViewById(R.id.favorites)).toString(), Device.texts(main.findViewById(R.id.favorites)).contains("Bread "));
    }

    @Test
    public void aShortTapOnDeleteOnlyWarnsAndALongPressDeletes() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        View eggs = Screen.row(list, "Eggs");
        Device.click(eggs);

        // A plain click only shows the hint toast and leaves Eggs in place; only the long press
        // deletes.
        Device.click(eggs.findViewById(R.id.delete_product_button));
        assertEquals("Touch and hold to delete", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.texts(list).contains("Eggs"));
        longPress(eggs.findViewById(R.id.delete_product_button));

        assertEquals("Deleted from Weekly groceries", ShadowToast.getTextOfLatestToast());
        assertFalse(Device.texts(list).contains("Eggs"));
        // No stored product matches Eggs any more, so the delete reached the registry as well as
        // the row.
        assertTrue(GlobalFactory.instance().getProductRegistry()
                .get(com.garranex.ini.db.specs.ProductSpecifications.productsLike("Eggs"), com.garranex.ini.db.sorters.Sorters.unsorted()).isEmpty());
    }

    @Test
    public void draggingAProductUnderAnotherMovesItToThatCategoryAndState() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");
        // Milk is first moved to To buy so that Apples has a row there to drop under.
        Device.click(Screen.row(list, "Milk").findViewById(R.id.product_state_layout));

        drag(Screen.row(list, "Apples"), Screen.row(list, "Milk"));

        Product apples = Screen.product("Apples");
        // The dropped product takes the category and state of the row above it and ranks after
        // Milk.
        assertEquals("DAIRY & EGGS", apples.getCategory().getName());
        assertEquals(ProductStates.IN_LIST, apples.getState());
        assertTrue(apples.getRank() > Screen.product("Milk").getRank());
    }

    @Test
    public void withoutPremiumThePhotoEditorsActionsOpenThePremiumScreen() {
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        Device.click(Screen.row(list, "Tea").findViewById(R.id.product_image_layout));
        View editor = Views.dialog(main, "ProductImageEditorFragment");
        assertTrue(editor.findViewById(R.id.product_image_premium_stub).isShown());
        // getNextStartedActivity removes the intent it returns, so each click is checked for its
        // own PremiumActivity start.
        for (int action : new int[] {R.id.camera_button, R.id.gallery_button, R.id.no_photo_button, R.id.product_image_premium_stub}) {
            Device.click(editor.findViewById(action));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void withPremiumAPictureFromTheGalleryBecomesTheProductsPhoto() throws Exception {
        // The picture a file manager hands back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // A real 40×30 PNG is written so that the URI handed back points at a readable image file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity main = Screen.start();
        ApplicationSettings settings = GlobalFactory.instance().getSettings();
        // Once the server's status is in, premium is set as a paid status sets it (test code only).
        Device.until(() -> settings.getStatus().creditsPerVideo != null);
        settings.setPremiumSubscription(null, "2099-12-31");
        View list = Device.openList(main, "Weekly groceries");

        Device.click(Screen.row(list, "Tea").findViewById(R.id.product_image_layout));
        View editor = Views.dialog(main, "ProductImageEditorFragment");
        assertTrue(editor.findViewById(R.id.product_image_stub).isShown());
        Device.click(editor.findViewById(R.id.gallery_button));
        // The gallery button starts ACTION_GET_CONTENT for a result; receiveResult answers that
        // same intent with the file's URI.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Device.idle();

        String photo = Screen.product("Tea").getImageUrl();
        // The photo is checked through ImageRepository, which must hold a non-empty file for the
        // product's image URL.
        assertTrue(new ImageRepository(main).getFile(photo).length() > 0);
        assertTrue(editor.findViewById(R.id.product_image_view).isShown());
    }

    private static void longPress(View view) {
        // performLongClick returns false when nothing handled the long press, so the assertion
        // catches a view that ignored it; idling then runs what the handler posted.
        assertTrue(view.performLongClick());
        Device.idle();
    }

    /**
     * Touches the row, long-presses it (which starts the drag), moves the finger up in small steps
     * until the row lies under the target, lets go. Unlike Device.drag it watches where the row has
     * got after each step: the list swaps one neighbour per layout, and headers take no drop.
     */
    private static void drag(View rowLayout, View target) {
        // rowLayout is the item's inner layout, so its parent is the RecyclerView's child and that
        // child's parent is the list.
        View row = (View) rowLayout.getParent();
        RecyclerView items = (RecyclerView) row.getParent();
        // Every event shares this down time, so the RecyclerView treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        items.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        longPress(rowLayout);
        RecyclerView.ViewHolder dragged = items.getChildViewHolder(row);
        // The goal is the slot just after the target: with the target at adapter position 3, the
        // dragged row must reach 4.
        int goal = items.getChildViewHolder((View) target.getParent()).getAdapterPosition() + 1;
        float at = y;
        // Each pass moves the finger 8px up and idles so a layout can swap one neighbour. The at >
        // 0 guard ends the loop at the top even if the goal is never reached; from y = 500 that
        // takes at most 63 steps.
        while (dragged.getAdapterPosition() != goal && at > 0) {
            at -= 8;
            items.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            Device.idle();
        }
        // The finger lifts where the last move left it.
        items.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, at, 0));
        // The row settles into its place with an animation before the drop is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
