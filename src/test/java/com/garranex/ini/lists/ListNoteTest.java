/*
 * Drives one user flow across the main screen and the note screen under Robolectric, then checks
 * that the stored list and the Notes tab agree. The main activity is paused and stopped around the
 * note activity's lifecycle in the order a device runs them, so main reloads what the note screen
 * saved when it resumes. The final checks read the lists registry directly, so they test what was
 * stored and not only what the views show.
 */
package com.garranex.ini.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.ListNoteActivity;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.Views;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.ProductList;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J20: a list's note, edited in its own screen and shown on the list's Notes tab. */
@RunWith(AppTestRunner.class)
public class ListNoteTest {

    @Test
    public void aNoteSavedInItsScreenShowsOnTheNotesTab() {
        ActivityController<MainActivity> main = Device.launch(null);
        View list = main.get().findViewById(R.id.list);
        Device.openList(main.get(), "Weekly groceries");
        // The click goes to the parent of the tab's title text, so it lands on the tab and not on
        // the label alone.
        Device.click((View) Views.withText(list, main.get().getString(R.string.title_list_notes)).getParent());
        Device.click(list.findViewById(R.id.fab));

        // Under Robolectric the button's click only records the intent, so the note activity has
        // to be built from that intent by hand.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ListNoteActivity.class.getName(), started.getComponent().getClassName());
        main.pause();
        // setup() runs create, start and resume, so the note screen is in front before main is
        // stopped.
        ActivityController<ListNoteActivity> note = Robolectric.buildActivity(ListNoteActivity.class, started).setup();
        main.stop();
        EditText text = note.get().findViewById(R.id.text);
        // The note screen opens with the list's current note, which here begins with this text.
        assertTrue(text.getText().toString().startsWith("The usual things"));
        text.setText("Bring the big bags.");
        Device.click(note.get().findViewById(R.id.act_save_note));
        // Saving must finish the note activity; the calls below replay the return to main.
        assertTrue(note.get().isFinishing());
        note.pause();
        main.restart().start().resume();
        note.stop().destroy();
        // Lets queued work finish before the stored note and the tab are read.
        Device.idle();

        // Taking get(0) assumes the list that was opened is the only one stored.
        List<ProductList> lists = GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
        assertEquals("Bring the big bags.", lists.get(0).getNote());
        assertTrue(Device.texts(list).contains("Bring the big bags."));
    }
}
