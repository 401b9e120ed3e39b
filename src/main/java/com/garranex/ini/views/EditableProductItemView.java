/*
 * Product row that also shows messages, controls the action panel and its offsets, and sets or
 * removes the image.
 */
package com.garranex.ini.views;

public interface EditableProductItemView extends ProductItemView{
    void showMessage(int messageId, Object... args);

    void showActionPanelOffsetsIfNeeded();

    void hideActionPanel();

    void hideActionPanelOffsets();

    void setImage(String url);

    void removeImage();
}
