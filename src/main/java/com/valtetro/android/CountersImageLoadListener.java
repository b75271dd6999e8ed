/*
 * Receives all four image-loading events for the counters screen and ignores each one. Every
 * method body is empty, so this listener does not react to a failed or cancelled load.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CountersImageLoadListener implements ImageLoadingListener {

    final CountersActivity activity;

    CountersImageLoadListener(CountersActivity activity) {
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
