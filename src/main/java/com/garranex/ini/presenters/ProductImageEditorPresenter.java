/*
 * Lets the user give a product a picture from the camera or gallery, or remove it, with each
 * action first checking premium status. editImage must run before the view attaches, because
 * onFirstViewAttach and every handler read the stored product. A picked bitmap is stored locally,
 * saved to the product and shown, then uploaded, and the uploaded url later replaces the local
 * one. Subscription updates refresh the placeholder while the product has no image.
 */
package com.garranex.ini.presenters;

import android.graphics.Bitmap;

import com.arellomobile.mvp.InjectViewState;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.commands.OnCommand;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.SubscriptionAction;
import com.garranex.ini.controllers.SubscriptionChangeListener;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.domain.Product;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.Subscription;
import com.garranex.ini.views.ProductImageEditorView;
import com.garranex.util.Urls;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

@InjectViewState
public class ProductImageEditorPresenter extends BasePresenter<ProductImageEditorView>
        implements Consumer<Bitmap>, AsyncUploadListener, SubscriptionChangeListener {
    @Inject
    ImageRepository imageRepository;
    @Inject
    ApplicationSettings settings;
    @Inject
    FileUploader uploadService;

    private Product product;

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setTitle(product.getName());
        // An existing url wins; with no image, premium users get the plain image stub and everyone
        // else gets the premium stub.
        if (product.hasImageUrl()) {
            getViewState().setImage(product.getImageUrl());
        } else if (settings.hasPremium()) {
            getViewState().setImageStub();
        } else {
            getViewState().setPremiumStub();
        }
    }

    @OnCommand(EditCommand.class)
    public void editImage(Product product) {
        // Keeps the product that later calls read and change in place, so edits go to this same
        // object.
        this.product = product;
    }

    public void cameraTapped() {
        if (!settings.hasPremium()) {
            controller.openPremium();
        } else {
            // The presenter itself is the Consumer, so each bitmap the camera emits arrives in
            // accept.
            controller.openCamera().subscribe(this);
        }
    }

    public void galleryTapped() {
        if (!settings.hasPremium()) {
            controller.openPremium();
        } else {
            controller.openGallery().subscribe(this);
        }
    }

    /**
     * Order matters: the old local file is deleted, the new image is saved and persisted, and the
     * local url is shown at once. The upload starts last, so the local image stays in place if the
     * upload never reports back. The upload's url replaces the local one only while the product
     * still has it, not once another image is picked or the image is removed.
     */
    @Override
    public void accept(Bitmap image) throws Exception {
        // Only a local url points at a file in the repository; a remote url is simply overwritten
        // below.
        if (Urls.isLocal(product.getImageUrl())) {
            imageRepository.delete(product.getImageUrl());
        }
        final String url = imageRepository.save(image);
        product.setImageUrl(url);
        controller.save(product, ProductAction.EDITED);
        getViewState().setImage(url);

        uploadService.upload(imageRepository.getFile(url), new AsyncUploadListener() {
            @Override
            public void onData(String source) {
                if (url.equals(product.getImageUrl())) ProductImageEditorPresenter.this.onData(source);
            }
        });
    }

    /**
     * When reached through the listener in accept, the product still holds the local url, so its
     * file is deleted before the remote url is saved and shown.
     */
    @Override
    public void onData(String url) {
        if (Urls.isLocal(product.getImageUrl())) {
            imageRepository.delete(product.getImageUrl());
        }
        product.setImageUrl(url);
        controller.save(product, ProductAction.EDITED);
        getViewState().setImage(url);
    }

    public void removeImageTapped() {
        if (!settings.hasPremium()) {
            controller.openPremium();
        } else {
            if (Urls.isLocal(product.getImageUrl())) {
                imageRepository.delete(product.getImageUrl());
            }
            getViewState().setImageStub();
            // An empty string stands for no image, saved with the same EDITED action as any other
            // image change.
            product.setImageUrl("");
            controller.save(product, ProductAction.EDITED);
        }
    }


    public void premiumTapped() {
        controller.openPremium();
    }

    @Override
    public void onSubscriptionChange(SubscriptionAction action, Subscription... subscriptions) {
        // Only an update with no image changes anything, because an existing image is shown
        // whatever the premium state; the stub then follows the new premium state.
        if (action == SubscriptionAction.UPDATE && !product.hasImageUrl()) {
            if (settings.hasPremium()) {
                getViewState().setImageStub();
            } else {
                getViewState().setPremiumStub();
            }
        }
    }
}
