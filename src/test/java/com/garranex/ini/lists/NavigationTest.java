/*
 * Checks the first-run guide and moving about the main screen: the bottom toolbar, opening a list
 * tile and going back, the drawer, and the switch between rows and tiles. Views are checked
 * together with settings from GlobalFactory, so each move is shown to be stored as well as
 * displayed. The showcase helper finds the guide's overlay by scanning the children of the content
 * view.
 */
package com.garranex.ini.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Page;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J4, J9-J12: the first-run guide and moving about the main screen. */
@RunWith(AppTestRunner.class)
public class NavigationTest {

    @Test
    public void theFirstRunGuideWalksThroughItsStepsAndEndsForGood() {
        MainActivity main = Device.launch(null).get();
        // The guide is on for a new user.
        assertTrue(GlobalFactory.instance().getSettings().hasGuideOnStart());

        int steps = 0;
        // The overlay is looked up again after each click, because a step may swap it; the loop
        // ends once none is visible.
        for (ShowcaseView shown = showcase(main); shown != null; shown = showcase(main)) {
            steps++;
            Device.click(shown.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button));
        }
        // The guide has four steps, and once it ends the setting is off, so it does not come back.
        assertEquals(4, steps);
        assertFalse(GlobalFactory.instance().getSettings().hasGuideOnStart());
    }

    @Test
    public void theBottomToolbarSwitchesPages() {
        MainActivity main = Device.launch(null).get();

        Device.click(main.findViewById(R.id.favorites_menu_btn));
        assertTrue(main.findViewById(R.id.favorites).isShown());
        assertFalse(main.findViewById(R.id.product_lists_layout).isShown());
        Device.click(main.findViewById(R.id.lists_menu_layout));
        assertTrue(main.findViewById(R.id.product_lists_layout).isShown());
        // Returning to the lists stores HOME as the selected page.
        assertEquals(Page.HOME, GlobalFactory.instance().getSettings().getSelectedPage());
    }

    @Test
    public void aTileOpensItsListAndBackReturnsHome() {
        MainActivity main = Device.launch(null).get();

        Device.openList(main, "Weekly groceries");
        assertTrue(main.findViewById(R.id.list).isShown());
        assertTrue(Device.texts(main.findViewById(R.id.list)).contains("Weekly groceries"));
        main.onBackPressed();
        Device.idle();
        assertTrue(main.findViewById(R.id.product_lists_layout).isShown());
        // Back from an open list returns home instead of leaving the app.
        assertFalse(main.isFinishing());
    }

    @Test
    public void theMenuButtonOpensTheDrawer() {
        MainActivity main = Device.launch(null).get();

        Device.click(main.findViewById(R.id.menu_button_layout));
        // The drawer opens through an animation, so frames are drawn before its state is read.
        Device.drawFrames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void theListGridSwitchesBetweenRowsAndTiles() {
        MainActivity main = Device.launch(null).get();
        RecyclerView items = main.findViewById(R.id.product_lists_layout).findViewById(R.id.items);

        Device.click(main.findViewById(R.id.tile_view_button));
        // Tiles use two columns, and the button then offered is the one for rows.
        assertEquals(2, ((GridLayoutManager) items.getLayoutManager()).getSpanCount());
        assertTrue(main.findViewById(R.id.row_view_button).isShown());
        Device.click(main.findViewById(R.id.row_view_button));
        assertEquals(1, ((GridLayoutManager) items.getLayoutManager()).getSpanCount());
        // The single-column choice is saved in settings, not only applied to the view.
        assertEquals(1, GlobalFactory.instance().getSettings().getListColumnsCount());
        assertTrue(main.findViewById(R.id.tile_view_button).isShown());
    }

    private static ShowcaseView showcase(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // isShown() skips overlays that are attached but hidden, so a finished step is not
            // counted again.
            if (child instanceof ShowcaseView && child.isShown()) {
                return (ShowcaseView) child;
            }
        }
        return null;
    }
}
