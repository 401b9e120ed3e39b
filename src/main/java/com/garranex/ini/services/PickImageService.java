/*
 * Shows an ImagePickerDialog over the given activity with the listener supplied at construction.
 * Each pick call creates a new dialog and tags it with the dialog's class name.
 */
package com.garranex.ini.services;

import android.app.Activity;

import com.garranex.ini.presenters.ImagePickerDialog;
import com.garranex.ini.presenters.ImagePickerListener;

public class PickImageService {

    private Activity activity;
    private ImagePickerListener listener;

    public PickImageService(Activity activity, ImagePickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pick(){
        ImagePickerDialog pickerDialog = new ImagePickerDialog().withListener(listener);
        pickerDialog.show(activity.getFragmentManager(), pickerDialog.getClass().getSimpleName());
    }

}
