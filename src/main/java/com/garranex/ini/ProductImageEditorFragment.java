/*
 * Full-screen dialog for changing a product's image. It inflates its layout, binds views with
 * ButterKnife and forwards button taps to ProductImageEditorPresenter, which drives the display
 * through setTitle, setImage, setImageStub and setPremiumStub. Each of the three display methods
 * shows one of the image, the plain stub or the premium stub and hides the other two.
 */
package com.garranex.ini;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.presenters.FullscreenDialog;
import com.garranex.ini.presenters.ProductImageEditorPresenter;
import com.garranex.ini.views.ProductImageEditorView;
import com.garranex.util.Size;

public class ProductImageEditorFragment extends FullscreenDialog implements ProductImageEditorView {

    @InjectView(R.id.back_button)
    protected ImageView back;
    @InjectView(R.id.product_title)
    protected TextView title;
    @InjectView(R.id.product_image_view)
    protected ImageView image;
    @InjectView(R.id.product_image_stub)
    protected TextView imageStub;
    @InjectView(R.id.product_image_premium_stub)
    protected LinearLayout premiumStubLayout;
    @InjectView(R.id.product_image_premium_stub_text)
    protected TextView premiumStubText;

    /**
     * Created and attached by the MVP library through the presenters binder; getCommandReceiver
     * injects its dependencies.
     */
    @InjectPresenter
    ProductImageEditorPresenter presenter;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        // inject must run before the stub texts are set, since it fills those fields.
        ButterKnife.inject(this, view);

        // The stub strings are HTML resources, rendered through Html.fromHtml.
        imageStub.setText(Html.fromHtml(getResources().getString(R.string.product_image_stub)));
        premiumStubText.setText(Html.fromHtml(getResources().getString(R.string.product_image_stub_upgrade)));

        return view;
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // The presenter's dependencies are injected through Jet.main() each time the receiver is
        // requested.
        Jet.main().inject(presenter);
        return presenter;
    }

    @Override
    public void setImage(String imageUri) {
        imageStub.setVisibility(View.GONE);
        premiumStubLayout.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);

        DisplayMetrics metrics = new DisplayMetrics();
        // The image is loaded at the screen width in pixels, read through the host activity's
        // display, so the dialog must be attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        new ImageAsyncProvider(getContext()).load(imageUri, new Size(metrics.widthPixels), image);
    }

    @Override
    public void setTitle(String productTitle) {
        title.setText(productTitle);
    }

    @Override
    public void setImageStub() {
        imageStub.setVisibility(View.VISIBLE);
        premiumStubLayout.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    @Override
    public void setPremiumStub() {
        premiumStubLayout.setVisibility(View.VISIBLE);
        imageStub.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_button)
    public void back() {
        // Back only dismisses the dialog; the presenter is not told.
        dismiss();
    }

    @OnClick(R.id.camera_button)
    public void cameraTapped() {
        presenter.cameraTapped();
    }

    @OnClick(R.id.gallery_button)
    public void galleryTapped() {
        presenter.galleryTapped();
    }

    @OnClick(R.id.no_photo_button)
    public void removeImageTapped() {
        presenter.removeImageTapped();
    }

    @OnClick(R.id.product_image_premium_stub)
    public void premiumTapped() {
        presenter.premiumTapped();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_image_editor;
    }
}
