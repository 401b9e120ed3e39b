/*
 * Editable product row: each tap or long press on a part of the row goes to the
 * EditableProductPresenter, while the view itself opens or closes an action panel under the
 * product. The panel's open state is not stored separately but read back from the height of
 * additional, which setActionPanelVisibility sets to content_height or zero. Image calls cancel
 * pending Picasso loads on the image view first.
 */
package com.garranex.ini.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garranex.ini.R;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.presenters.EditableProductPresenter;
import com.garranex.ini.presenters.Toaster;
import com.garranex.util.Size;
import com.squareup.picasso.Picasso;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;

public class EditableProductItemViewImpl extends BaseProductItemView<EditableProductPresenter>
        implements EditableProductItemView {

    public EditableProductItemViewImpl(Context context) {
        super(context);
    }

    @OnClick(R.id.product_layout)
    public void toggle() {
        presenter.toggle();
        // The presenter is told first; then a zero panel height means closed, so the panel opens,
        // and any other height closes it.
        setActionPanelVisibility(additional.getHeight() == 0);
    }

    @OnLongClick(R.id.product_layout)
    public boolean drag() {
        presenter.drag();
        // Returning true consumes the long press so no click follows it.
        return true;
    }

    @OnClick(R.id.edit_product_button)
    public void edit() {
        presenter.edit();
    }

    @OnLongClick(R.id.delete_product_button)
    public boolean delete() {
        presenter.delete();
        return true;
    }

    @OnClick(R.id.delete_product_button)
    public void warn() {
        presenter.warn();
    }

    @OnClick(R.id.product_quantity_layout)
    public void editQuantity() {
        presenter.editQuantity();
    }

    @OnClick(R.id.product_state_layout)
    public void switchState() {
        presenter.switchState();
    }

    @OnLongClick(R.id.product_state_layout)
    public boolean resetState() {
        presenter.resetState();
        return true;
    }

    @OnClick(R.id.product_price_layout)
    public void showEditor() {
        presenter.editQuantity();
    }

    @OnClick(R.id.product_favorite_button)
    public void switchFavorite() {
        presenter.switchFavorite();
    }

    @OnClick(R.id.product_image_layout)
    public void showImage() {
        presenter.showImage();
    }

    @Override
    public void hideActionPanel() {
        // Closing never starts a transition, so the panel snaps shut.
        setActionPanelVisibility(false);
    }

    @Override
    public void hideActionPanelOffsets() {
        // Only the offsets are zeroed; additional keeps its height, which lets
        // showActionPanelOffsetsIfNeeded see the panel is still open and restore them.
        setHeightOf(offsetBefore, 0);
        setHeightOf(offsetAfter, 0);
    }

    @Override
    public void showMessage(int messageId, Object... args) {
        new Toaster(getContext()).show(messageId, args);
    }

    @Override
    public void setListVisibility(boolean visible) {
        listLabel.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void showActionPanelOffsetsIfNeeded() {
        // Offsets come back only while the panel is open, over a 100 ms bounds animation.
        if (additional.getHeight() != 0) {
            TransitionManager.beginDelayedTransition((ViewGroup) layout, new ChangeBounds().setDuration(100));
            setHeightOf(offsetBefore, getResources().getDimension(R.dimen.product_offset_height));
            setHeightOf(offsetAfter, getResources().getDimension(R.dimen.product_offset_height));
        }
    }

    private void setActionPanelVisibility(boolean visible) {
        Resources resources = getResources();
        if (visible) {
            // The transition must begin before the params change for the change to be animated,
            // and runs only when opening; layout has to be a ViewGroup for this cast.
            TransitionManager.beginDelayedTransition((ViewGroup) layout);
        }
        note.setMaxLines(visible ? 10 : 1);
        setMarginTopOf(note, visible ? resources.getDimension(R.dimen.product_note_expanded_margin) : resources.getDimension(R.dimen.product_note_default_margin));
        if (note.getVisibility() == VISIBLE) {
            // The name's top margin is only changed while the note is visible, so a hidden note
            // leaves it as it was.
            setMarginTopOf(name, visible ? resources.getDimension(R.dimen.content_margin_top) : 0);
        }
        productLayout.setPadding(0, visible ? (int) resources.getDimension(R.dimen.content_padding_top) : 0, 0, 0);
        setHeightOf(offsetBefore, visible ? resources.getDimension(R.dimen.product_offset_height) : 0);
        // This height is the open or closed flag read by toggle and
        // showActionPanelOffsetsIfNeeded.
        setHeightOf(additional, visible ? resources.getDimension(R.dimen.content_height) : 0);
        setHeightOf(offsetAfter, visible ? resources.getDimension(R.dimen.product_offset_height) : 0);
    }

    private void setMarginTopOf(View view, float margin) {
        // Replaces the view's whole LayoutParams: full width, wrap height, only a top margin; the
        // float is truncated, e.g. 12.7 becomes 12 px.
        LinearLayout.LayoutParams offset = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        offset.setMargins(0, (int) margin, 0, 0);
        view.setLayoutParams(offset);
    }

    private void setHeightOf(View view, float height) {
        // Also replaces the whole LayoutParams, with full width and the truncated height, so any
        // earlier margin on the view is lost.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        view.setLayoutParams(params);
    }

    @Override
    public void setImage(String url) {
        // Drops any Picasso request still aimed at this ImageView before the new load starts.
        Picasso.with(getContext()).cancelRequest(image);
        new ImageAsyncProvider(getContext()).load(url, new Size((int) getResources().getDimension(R.dimen.product_image_width)), image);
    }

    @Override
    public void removeImage() {
        Picasso.with(getContext()).cancelRequest(image);
        // Cancelling first means a load already in flight cannot later overwrite the camera
        // placeholder.
        image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_photo_camera_gray_24dp));
    }
}
