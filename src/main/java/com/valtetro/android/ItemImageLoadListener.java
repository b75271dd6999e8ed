/*
 * Drives one cart row's spinner while its image loads. The spinner is shown when loading starts
 * and hidden on failure, completion and cancel. Each listener holds the holder of the row it was
 * bound to.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ItemImageLoadListener implements ImageLoadingListener {
    final CartItemAdapter2 adapter;
    final CartItemViewHolder2 holder;

    ItemImageLoadListener(CartItemAdapter2 adapter, CartItemViewHolder2 holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onLoadingStarted(String imageUri, View view) {
        this.holder.spinner.setVisibility(View.VISIBLE);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.holder.spinner.setVisibility(View.GONE);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.holder.spinner.setVisibility(View.GONE);
    }

    public void onLoadingCancelled(String imageUri, View view) {
        this.holder.spinner.setVisibility(View.GONE);
    }
}
