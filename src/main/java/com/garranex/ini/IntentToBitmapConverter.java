/*
 * Decodes an image from a content or file URI into a Bitmap no wider than needed and turns it
 * upright. Orientation comes from EXIF data when available, otherwise from the MediaStore
 * orientation column. The image is decoded twice: once for its size, to choose a power-of-two
 * sample size, and once for the pixels. It is then rotated by 90, 180 or 270 degrees.
 */
package com.garranex.ini;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class IntentToBitmapConverter implements Converter<Uri, Bitmap> {
    /**
     * Width floor used for sampling; decoding keeps the image at least this wide.
     */
    private static final int MAX_WIDTH = 1200;
    private Context context;

    public IntentToBitmapConverter(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap convert(Uri uri) {
        return getBitmap(context, uri);
    }

    /**
     * May return either an EXIF orientation code or a MediaStore rotation in degrees, and
     * getBitmap accepts both forms.
     */
    private static int getOrientation(Context context, Uri imageUri) {
        int orientation = 0;
        try {
            // EXIF is read from the URI path as a file name. If it cannot be read, orientation
            // stays 0 (ORIENTATION_UNDEFINED), so the MediaStore lookup below follows.
            orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (orientation == ExifInterface.ORIENTATION_UNDEFINED) {
            String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION};

            Cursor imageCursor = context.getContentResolver().query(imageUri, columns, null, null, null);

            if (imageCursor == null) {
                // A URI the content resolver cannot query leaves no orientation, and 0 is
                // returned.
                return orientation;
            }

            try {
                // With no row or no orientation column, orientation stays 0.
                int orientationColumnIndex = imageCursor.getColumnIndex(columns[1]);
                if (imageCursor.moveToFirst() && orientationColumnIndex >= 0)
                    orientation = imageCursor.getInt(orientationColumnIndex);
            } finally {
                imageCursor.close();
            }
        }
        return orientation;
    }

    /**
     * A thrown exception, not a null, reports failure, so callers always receive a bitmap or an
     * unchecked exception.
     */
    private Bitmap getBitmap(Context context, Uri imageUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            int orientation = getOrientation(context, imageUri);
            InputStream iStream = context.getContentResolver().openInputStream(imageUri);
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(iStream, null, options);
            iStream.close();

            // The first decode consumed the stream, so a fresh one is opened for the real decode.
            iStream = context.getContentResolver().openInputStream(imageUri);
            // The sample size must be set from the bounds just read before inJustDecodeBounds is
            // cleared.
            options.inSampleSize = calculateInSampleSize(options);
            options.inJustDecodeBounds = false;
            Bitmap img = BitmapFactory.decodeStream(iStream, null, options);
            iStream.close();

            // Each branch matches both the EXIF constant and the degree value, because the
            // orientation may come from either source.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == 90) {
                img = rotateImage(img, 90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180 || orientation == 180) {
                img = rotateImage(img, 180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == 270) {
                img = rotateImage(img, 270);
            }

            return img;
        } catch (IOException | NullPointerException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the largest power of two that keeps the decoded width at least MAX_WIDTH. For width
     * 5000, half is 2500: 2500/1 >= 1200 gives 2, 2500/2 = 1250 gives 4, 2500/4 = 625 stops, so
     * the sample is 4 and the width is 1250. Widths from 1201 to 2399 keep a sample of 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        int width = options.outWidth;
        if (width > MAX_WIDTH) {
            int halfWidth = width / 2;
            while (halfWidth / inSampleSize >= MAX_WIDTH) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotation is applied through the matrix in createBitmap, so width and height swap for 90 and
     * 270 degrees.
     */
    private Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(img, img.getWidth(), img.getHeight(), true);
        return Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
    }
}
