package com.garranex.ini.presenters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.garranex.ini.AppTestRunner;
import com.garranex.ini.R;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.domain.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import org.robolectric.android.controller.ActivityController;

/**
 * The products delete dialog as the app opens it: its presenter's first commands reach the dialog
 * through the view state, and are replayed when the dialog is attached again after a stop.
 */
@RunWith(AppTestRunner.class)
public class MvpDialogStateTest {

    @Test
    public void viewStateCommandsReachTheDialogAndAreReplayedOnReattach() {
        ActivityController<MvpAppCompatActivity> host = Robolectric.buildActivity(MvpAppCompatActivity.class).setup();
        ProductsDeleteDialog dialog = (ProductsDeleteDialog) new ObjectFactory(host.get()).newProductsDeleteDialog();

        dialog.receive(new DeleteCommand<>(new AllSpecification<Product>()));
        shadowOf(Looper.getMainLooper()).idle();
        String title = host.get().getString(R.string.title_products_delete);
        assertEquals(title, dialog.titleText.getText().toString());
        assertEquals(host.get().getString(R.string.act_delete_dialog), dialog.buttonPositive.getText().toString());

        host.pause().stop();
        dialog.titleText.setText("");
        host.start().resume();
        assertEquals(title, dialog.titleText.getText().toString());
    }
}
