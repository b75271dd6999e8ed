/*
 * Controls the screen's spinner during the item image load. Start shows it and completion hides
 * it; failure and cancel leave it unchanged.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ItemDetailsImageLoadListener implements ImageLoadingListener {
    final ItemDetailsActivity activity;

    ItemDetailsImageLoadListener(ItemDetailsActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadingStarted(String imageUri, View view) {
        this.activity.findViewById(R.id.spinner).setVisibility(View.VISIBLE);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.activity.findViewById(R.id.spinner).setVisibility(View.GONE);
    }

    public void onLoadingCancelled(String imageUri, View view) {

    }
}
