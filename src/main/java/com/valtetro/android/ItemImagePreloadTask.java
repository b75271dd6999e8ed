/*
 * Background task that fills the image cache for the given items, preloading each item's first
 * image and its mixer icon when their URLs are non-empty.
 */
package com.valtetro.android;

import android.content.Context;
import android.os.AsyncTask;

import com.valtetro.android.data.Item;
import com.valtetro.android.adapters.ImageLoader2;

public class ItemImagePreloadTask extends AsyncTask<Item, Void, Void> {
    private Context context;

    // ASYNC

    @Override
    protected Void doInBackground(Item... params) {
        return preloadImages(params);
    }

    // CONSTRUCTORS

    public ItemImagePreloadTask(Context context) {
        this.context = context;
    }

    // UTILS

    protected Void preloadImages(Item... params) {
        for (Item item : params) {
            // When the image list is non-empty, the first image's URL must be non-null, since its
            // length is read.
            if (item.getImages() != null && item.getImages().size() > 0 && item.getImages().get(0).getImage().length() > 0) {
                ImageLoader2.preloadImage(context, item.getImages().get(0).getImage(), 0);
            }
            if (item.getMixerIconUrl() != null && item.getMixerIconUrl().length() > 0) {
                ImageLoader2.preloadImage(context, item.getMixerIconUrl(), 0);
            }
        }
        return null;
    }
}
