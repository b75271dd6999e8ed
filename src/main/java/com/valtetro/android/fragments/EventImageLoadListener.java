package com.valtetro.android.fragments;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Holds the adapter and the row view for an image load started in getView.
 */
class EventImageLoadListener implements ImageLoadingListener {
    final EventListAdapter adapter;

    final View view;

    EventImageLoadListener(EventListAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.view = view;
    }
}
