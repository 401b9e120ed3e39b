/*
 * Stores bitmaps as JPEG files in the app's private Images directory, each under a fresh random
 * UUID name that save returns for later getFile or delete calls. save logs any write failure and
 * still returns the generated name.
 */
package com.garranex.ini.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ImageRepository
{
    private static final String DIR = "Images";

    private final ContextWrapper contextWrapper;

    public ImageRepository(Context context) {
        contextWrapper = new ContextWrapper(context);
    }

    private File getDirectory() {
        // Resolved on every call through the context's getDir in private mode, which creates the
        // directory when it is missing.
        return contextWrapper.getDir(DIR, Context.MODE_PRIVATE);
    }

    public File getFile(String filename) {
        return new File(getDirectory(), filename);
    }

    public String save(Bitmap image) {

        String filename = UUID.randomUUID().toString();

        File proposedDirectory = getDirectory();
        if (!proposedDirectory.exists()) {
            proposedDirectory.mkdir();
        }

        File proposedPath = new File(proposedDirectory, filename);

        if (proposedPath.exists()) {
            // Drops Picasso's cached image for this path before it is overwritten, so views
            // showing it load the new file.
            Picasso.with(contextWrapper).invalidate(proposedPath);
        }

        try {
            FileOutputStream fos = new FileOutputStream(proposedPath);
            // Quality 100 asks for the highest JPEG quality.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
        }

        return filename;
    }

    public void delete(String filename) {

        File file = new File(getDirectory(), filename);

        if (file.exists()) {
            file.delete();
        }
    }

}
