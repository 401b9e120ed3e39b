/*
 * Loads images into ImageViews with Picasso. Local URLs are read from a private app directory.
 * Remote URLs are tried from cache first and then from the network. buildPicasso builds the shared
 * request, with no fade and an optional downscale, and load adds the placeholder and network
 * policy on top of it. The two-argument load passes a null size, so no resize happens.
 */
package com.garranex.ini.controllers;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.garranex.util.Size;
import com.garranex.util.Urls;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ImageAsyncProvider {
    private static final String TAG = "ImageAsyncProvider";

    private final Context context;

    public ImageAsyncProvider(Context context) {
        this.context = context;
    }

    /**
     * A local url is treated as a file name inside the private "Images" directory, and any other
     * url goes to Picasso unchanged. With a size, onlyScaleDown keeps an image that is already
     * smaller from being enlarged.
     */
    private RequestCreator buildPicasso(String url, Size size) {
        Picasso picasso = Picasso.with(context);

        RequestCreator creator;

        if (Urls.isLocal(url)) {
            String path = context.getDir("Images", Context.MODE_PRIVATE).toString();

            creator =  picasso.load(new File(path, url));
        }
        else {
            creator = picasso.load(url);
        }

        creator.noFade();

        if (size != null) {
            // A negative height is sent as 0. For example, size 200x-1 becomes resize(200, 0).
            creator.resize(size.width, size.height >= 0 ? size.height : 0)
                    .onlyScaleDown();
        }

        return creator;
    }

    public void load(final String url, final Size size, final ImageView target) {
        if (Urls.isLocal(url)) {
            buildPicasso(url, size)
                    .noPlaceholder()
                    .into(target);
        }
        else {
            Log.d(TAG, String.format("Load image [%s] from CACHE", url));

            // The first attempt reads only from Picasso's caches (OFFLINE). The view's current
            // drawable is used as the placeholder, so the old picture stays visible while loading.
            buildPicasso(url, size)
                    .placeholder(target.getDrawable())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(target, new Callback() {
                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onError() {
                            Log.d(TAG, String.format("Load image [%s] from NETWORK", url));
                            buildPicasso(url, size)
                                    .placeholder(target.getDrawable())
                                    .into(target);
                        }
                    });
        }
    }

    public void load(String url, ImageView target) {
        load(url, null, target);
    }
}
