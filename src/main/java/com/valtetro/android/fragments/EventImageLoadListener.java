/*
 * Image-loading listener attached to event row images. All four callbacks have empty bodies, so
 * the loader's start, failure, completion and cancellation events change nothing here.
 */
package com.valtetro.android.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EventImageLoadListener implements ImageLoadingListener {
    final EventListAdapter adapter;

    final View view;

    /**
     * Keeps the adapter and the row view that the image belongs to.
     */
    EventImageLoadListener(EventListAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.view = view;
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
