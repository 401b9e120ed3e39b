/*
 * Declares the four display calls the image editor screen accepts, replayable as an MvpView.
 */
package com.garranex.ini.views;

import com.arellomobile.mvp.MvpView;

public interface ProductImageEditorView extends MvpView {

    void setImage(String imageUri);

    void setTitle(String name);

    void setImageStub();

    void setPremiumStub();
}
