/*
 * Implements the image loader's four loading callbacks for the account screen and keeps the
 * activity and target ImageView it was built with. Every callback body is empty, so a load that
 * starts, fails, completes or is cancelled triggers nothing in this listener, and the loaded
 * Bitmap is not handled here.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AccountInfoImageLoadListener implements ImageLoadingListener {
    final AccountInfoActivity activity;
    final ImageView imageView;

    AccountInfoImageLoadListener(AccountInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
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
