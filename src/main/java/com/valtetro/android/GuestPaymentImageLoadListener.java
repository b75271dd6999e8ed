/*
 * Follows the background image load for GuestPaymentActivity. Every event calls showLoader: start,
 * failure, completion and cancel. On completion a non-null bitmap becomes the main view's
 * background.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class GuestPaymentImageLoadListener implements ImageLoadingListener {
    final GuestPaymentActivity activity;

    GuestPaymentImageLoadListener(GuestPaymentActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadingStarted(String imageUri, View view) {
        this.activity.showLoader();
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.showLoader();
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the current background unchanged.
        if (loadedImage != null) {
            // setBackground needs SDK 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.activity.mainView.setBackground(new BitmapDrawable(this.activity.getResources(), loadedImage));
            } else {
                this.activity.mainView.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), loadedImage));
            }
        }
        this.activity.showLoader();
    }

    public void onLoadingCancelled(String imageUri, View view) {
        this.activity.showLoader();
    }
}
