/*
 * Tests how the app starts and keeps its state. The tests cover the starter data installed on a
 * first launch, the selected page saved in Settings and reopened on the next launch, localized
 * strings under a locale qualifier, and the open list and its dialog surviving an activity
 * recreation or a rotation. Each test launches MainActivity through Device.launch(null), that is,
 * with no shared text, and inspects the registries from GlobalFactory or the views shown.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.garranex.ini.controllers.Page;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.domain.ProductList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J1-J3, J8, J57: the app's start, as the launcher starts it, and a rotation. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void firstStartInstallsTheStarterListAndShowsItOnHome() {
        MainActivity main = Device.launch(null).get();

        List<ProductList> lists = GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
        // A first start installs exactly one list, named "Weekly groceries", and more than ten
        // products.
        assertEquals(1, lists.size());
        assertEquals("Weekly groceries", lists.get(0).getName());
        assertTrue(GlobalFactory.instance().getProductRegistry().get(Specifications.all(), Sorters.unsorted()).size() > 10);
        List<String> home = Device.texts(main.findViewById(R.id.product_lists_layout));
        assertTrue(home.toString(), home.contains("Weekly groceries"));
        assertTrue(main.findViewById(R.id.toolbar).isShown());
        assertTrue(main.findViewById(R.id.toolbar_bottom).isShown());
        // The sync switch must exist inside the drawer layout even while the drawer is closed.
        assertNotNull(((DrawerLayout) main.findViewById(R.id.drawer_layout)).findViewById(R.id.sync_switch));
    }

    @Test
    public void theNextStartReopensTheSavedPage() {
        ActivityController<MainActivity> first = Device.launch(null);
        Device.click(first.get().findViewById(R.id.shopping_menu_layout));
        // The first activity is taken through pause, stop and destroy, so the second launch must
        // rely on the page saved in Settings.
        first.pause().stop().destroy();

        MainActivity next = Device.launch(null).get();
        assertEquals(Page.SHOPPING, GlobalFactory.instance().getSettings().getSelectedPage());
        assertTrue(next.findViewById(R.id.shopping).isShown());
        // The home lists layout is hidden as INVISIBLE, not GONE, while the shopping page shows.
        assertEquals(View.INVISIBLE, next.findViewById(R.id.product_lists_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "uk")
    public void aRussianZoneLocaleShowsTheRussianStrings() {
        MainActivity main = Device.launch(null).get();
        Device.click(main.findViewById(R.id.shopping_menu_layout));

        assertTrue(Device.texts(main.findViewById(R.id.shopping)).contains("Покупки"));
    }

    @Test
    public void aRecreatedMainActivityReopensTheStoredList() {
        ActivityController<MainActivity> main = Device.launch(null);
        Device.openList(main.get(), "Weekly groceries");
        // The header is tapped before the recreation, and the list must still be open and show its
        // name afterwards.
        Device.click(main.get().findViewById(R.id.list).findViewById(R.id.header_toolbar));

        main.recreate();
        Device.idle();
        assertTrue(main.get().findViewById(R.id.list).isShown());
        assertTrue(Device.texts(main.get().findViewById(R.id.list)).contains("Weekly groceries"));
    }

    @Test
    public void rotatingKeepsTheOpenListAndItsDialog() {
        ActivityController<MainActivity> main = Device.launch(null);
        Device.openList(main.get(), "Weekly groceries");
        Device.click(main.get().findViewById(R.id.list).findViewById(R.id.title));

        // The "+land" qualifier adds landscape to the current configuration, and
        // configurationChange applies it to the running activity.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange();
        Device.idle();
        // The ProductListEditDialog, opened by tapping the list's title, must be shown again after
        // the change.
        assertTrue(Views.dialog(main.get(), "ProductListEditDialog").isShown());
        assertTrue(main.get().findViewById(R.id.list).isShown());
    }
}
