/*
 * Tests setting a list's cover image from the gallery or the camera, and removing it. pick taps
 * the list header and one option of the ImagePickerDialog. The test then answers the activity the
 * app started for a result with an image that image() writes. coverShown checks that the app saved
 * a non-empty file and that the image is shown in both the header and the home tile, using shows
 * to idle the main looper until a drawable appears. Because coverShown goes back to home, a test
 * must reopen the list before calling pick again.
 */
package com.garranex.ini.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.ProductList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J19: a list's cover image from the gallery or the camera, and its removal. */
@RunWith(AppTestRunner.class)
public class CoverImageTest {

    @Test
    public void anImageChosenInTheGalleryBecomesTheCoverAndCanBeRemoved() throws Exception {
        MainActivity main = openList();

        pick(main, R.id.gallery_container);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // The gallery request asks for any image type through ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // The chosen image is written to the cache directory and handed back as a file URI.
        File chosen = new File(main.getCacheDir(), "chosen.png");
        try (OutputStream out = new FileOutputStream(chosen)) {
            image(out);
        }
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        String saved = coverShown(main);

        // coverShown left the list for home, so the list is opened again before removal.
        Device.openList(main, "Weekly groceries");
        pick(main, R.id.remove_container);
        // Removal clears the URL to an empty string, deletes the saved file, and empties the
        // header's image view.
        assertEquals("", list().getImageUrl());
        assertFalse(GlobalFactory.instance().newImageRepository().getFile(saved).exists());
        assertNull(((ImageView) main.findViewById(R.id.list).findViewById(R.id.image)).getDrawable());

        // A gallery may hand back a content URI whose provider has no orientation column.
        File shared = new File(Environment.getExternalStorageDirectory(), "MyImages/shared.png");
        // The MyImages folder must exist before the file can be written.
        shared.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(shared)) {
            image(out);
        }
        pick(main, R.id.gallery_container);
        // FileProvider turns the file into a content URI under the app's provider authority.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(main, "com.garranex.ini.provider", shared)));
        coverShown(main);
    }

    @Test
    public void aPhotoTakenWithTheCameraAfterTheStoragePermissionBecomesTheCover() throws Exception {
        MainActivity main = openList();

        pick(main, R.id.camera_container);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The camera option first asks for WRITE_EXTERNAL_STORAGE, which shows up as an
        // ACTION_REQUEST_PERMISSIONS activity started for a result.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the permission result is delivered to the activity by
        // hand, and the activity then starts the camera.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Device.idle();
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent's EXTRA_OUTPUT URI is where the photo is expected. The image is
        // written there, so the result comes back with no data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            image(out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        coverShown(main);
    }

    private static MainActivity openList() {
        MainActivity main = Device.launch(null).get();
        Device.openList(main, "Weekly groceries");
        return main;
    }

    /** Taps the list's header, then one of the picker's options. */
    private static void pick(MainActivity main, int option) {
        Device.click(main.findViewById(R.id.list).findViewById(R.id.header_toolbar));
        // The picker is a framework DialogFragment, so it is looked up through getFragmentManager
        // rather than the support manager.
        DialogFragment picker = (DialogFragment) main.getFragmentManager().findFragmentByTag("ImagePickerDialog");
        Device.click(picker.getView().findViewById(option));
    }

    /** What another app hands back: a small image. */
    private static void image(OutputStream out) {
        // The image is a 40x30 PNG filled with one color.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** The image the list now has, saved by the app and shown in its header and, back home, on its tile; its file name. */
    private static String coverShown(MainActivity main) {
        String saved = list().getImageUrl();
        assertFalse(saved.isEmpty());
        assertTrue(GlobalFactory.instance().newImageRepository().getFile(saved).length() > 0);
        ImageView header = main.findViewById(R.id.list).findViewById(R.id.image);
        // The header is checked first. onBackPressed then returns to home, where the list's tile
        // must show the image too.
        shows(header);
        main.onBackPressed();
        Device.idle();
        shows(Device.tile(main, "Weekly groceries").findViewById(R.id.image));
        return saved;
    }

    /** Waits for the image loader, whose threads hand their results on after a delay, to fill the view. */
    private static void shows(View view) {
        Device.until(() -> {
            // Each poll advances the main looper by 100 ms, so the loader's delayed results can
            // reach the view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) view).getDrawable() != null;
        });
    }

    private static ProductList list() {
        List<ProductList> lists = GlobalFactory.instance().getListsRegistry().get(Specifications.all(), Sorters.unsorted());
        // Takes the first list, which is the Weekly groceries list these tests open.
        return lists.get(0);
    }
}
