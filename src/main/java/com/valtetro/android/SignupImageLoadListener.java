/*
 * Supplies the four image loader callbacks for the signup screen with empty bodies. Loads that
 * start, fail, complete or are cancelled cause no action in this listener, and the loaded Bitmap
 * is not handled here.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SignupImageLoadListener implements ImageLoadingListener {
    final SignupActivity activity;

    SignupImageLoadListener(SignupActivity activity) {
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
