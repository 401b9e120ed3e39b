/*
 * Dialog with three choices, each forwarding to an ImagePickerListener and then closing the
 * dialog. withListener must be given a listener before the dialog is shown, since every click
 * handler calls it directly.
 */
package com.garranex.ini.presenters;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranex.ini.R;

/**
 *  Lets a user choose, take or remove an image
 */
public class ImagePickerDialog extends DialogFragment {

    private ImagePickerListener listener;

    public ImagePickerDialog() {
        super();
    }

    /**
     * Returns the dialog itself so the listener can be set in the same expression that creates it.
     */
    public ImagePickerDialog withListener(ImagePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework, for example on rotation, the dialog has no listener; it
        // closes, and a tap opens it again.
        if (listener == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the dialog adds the returned view itself;
        // the inject call then binds the three click handlers.
        View view = inflater.inflate(R.layout.image_picker_dialog, container, false);

        ButterKnife.inject(this, view);

        Window window = getDialog().getWindow();
        // Removes the title bar, requested here before the view becomes the dialog's content.
        if(window != null)
            window.requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @OnClick(R.id.camera_container)
    void startCamera() {
        listener.startCamera();
        dismiss();
    }

    @OnClick(R.id.gallery_container)
    void showGallery() {
        listener.startGallery();
        dismiss();
    }

    @OnClick(R.id.remove_container)
    void removeImage() {
        listener.removeImage();
        dismiss();
    }
}
