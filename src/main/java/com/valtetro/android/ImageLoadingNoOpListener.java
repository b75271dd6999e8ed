package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image-loading listener whose four callbacks do nothing. It is for places on the payment profile
 * screen where the image loader expects a listener but no loading event needs handling.
 */
class ImageLoadingNoOpListener implements ImageLoadingListener {

    final PaymentProfileActivity activity;

    ImageLoadingNoOpListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
