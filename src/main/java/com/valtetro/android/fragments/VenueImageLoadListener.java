/*
 * Listener passed with a venue row's image request. All four callbacks are empty, so a load that
 * starts, fails, completes or is cancelled changes nothing here. The stored adapter and row view
 * are never read.
 */
package com.valtetro.android.fragments;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class VenueImageLoadListener implements ImageLoadingListener {
    final VenueListAdapter venueListAdapter;
    final View rowView;

    VenueImageLoadListener(VenueListAdapter venueListAdapter, View rowView) {
        this.venueListAdapter = venueListAdapter;
        this.rowView = rowView;
    }

    @Override
    public void onLoadingStarted(String imageLoadUrl, View imageView) {
    }

    @Override
    public void onLoadingFailed(String imageLoadUrl, View imageView, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageLoadUrl, View imageView, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageLoadUrl, View imageView) {
    }
}
