/*
 * Hides a gallery cell's spinner once an image load fails, completes or is cancelled.
 * GalleryMixerAdapter makes the spinner visible just before starting the load, so these callbacks
 * close that state. The start callback does nothing.
 */
package com.valtetro.android.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GalleryImageListener implements ImageLoadingListener {
    final GalleryMixerAdapter adapter;
    final ProgressBar progressBar;
    GalleryImageListener(GalleryMixerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    /**
     * Intentionally empty; the adapter has already shown the spinner.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}
