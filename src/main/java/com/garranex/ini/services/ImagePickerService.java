/*
 * Gets a Bitmap from the camera or the gallery and delivers it through an Observable. Each pick
 * call replaces pickerSubject with a new PublishSubject and starts an activity under the IMAGE
 * request code. The camera path first asks for write-storage permission if it is not granted. The
 * host must call setActivity before picking and forward permission and activity results here. A
 * cancelled pick or denied permission emits nothing and leaves the subject open.
 */
package com.garranex.ini.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.garranex.ini.ActivityRequestCode;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Converter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

public class ImagePickerService implements RequestPermissionListener, ActivityResultListener {

    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1000;
    private Context context;
    private Activity activity;
    private ApplicationSettings settings;
    private Converter<Uri, Bitmap> uriConverter;
    private PublishSubject<Bitmap> pickerSubject;

    public ImagePickerService(Context context, Converter<Uri, Bitmap> uriConverter, ApplicationSettings settings) {
        this.context = context;
        this.uriConverter = uriConverter;
        this.settings = settings;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * setActivity must have been called first, since both the permission check and the camera
     * launch use the activity.
     */
    public Observable<Bitmap> pickFromCamera() {
        pickerSubject = PublishSubject.create();
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            openCamera();
        }
        // The subject is returned before any result exists, and a PublishSubject does not replay,
        // so callers must subscribe right away.
        return pickerSubject;
    }

    public Observable<Bitmap> pickFromGallery() {
        pickerSubject = PublishSubject.create();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, ActivityRequestCode.IMAGE);
        return pickerSubject;
    }

    private void openCamera() {
        Intent imagePicker = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePicker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Both URI forms point to the same temporary file, and the settings decide which one the
        // camera receives.
        imagePicker.putExtra(MediaStore.EXTRA_OUTPUT, settings.useFileProvider() ? getProviderImageUri() : getImageUri());
        activity.startActivityForResult(imagePicker, ActivityRequestCode.IMAGE);
    }


    private File getImageFile() {
        // The file name is fixed, so each photo overwrites the one before it.
        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "MyImages");
        imagesFolder.mkdirs();
        return new File(imagesFolder, "temporary");
    }

    private Uri getImageUri() {
        return Uri.fromFile(getImageFile());
    }

    private Uri getProviderImageUri() {
        return FileProvider.getUriForFile(context, "com.garranex.ini.provider", getImageFile());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE: {
                // An empty grantResults array is treated like a denial, so the camera does not
                // open.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openCamera();
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while no pick is in progress are ignored.
        if (pickerSubject != null) {
            if (requestCode == ActivityRequestCode.IMAGE && resultCode == Activity.RESULT_OK) {
                Bitmap bitmap;
                // No returned data means the camera wrote the photo into the temporary file
                Boolean isPhoto = data == null || data.getData() == null;
                if (isPhoto) {
                    // The file is read back through its plain file URI whichever form the camera
                    // received, since both name the same file.
                    bitmap = uriConverter.convert(getImageUri());
                } else {
                    bitmap = uriConverter.convert(data.getData());
                }
                pickerSubject.onNext(bitmap);
                pickerSubject.onComplete();
                // Clearing the subject means a later result cannot emit onto a subject that has
                // already completed.
                pickerSubject = null;
            }
        }

    }
}
