/*
 * Uses a loaded image as the activity's main view background. The bitmap is wrapped in a
 * BitmapDrawable with the activity's resources. Start, failure and cancel events are ignored, so
 * the background changes only when a load completes.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FastOrderImageLoadListener2 implements ImageLoadingListener {
    final FastOrderActivity activity;

    FastOrderImageLoadListener2(FastOrderActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadingStarted(String imageUri, View view) {

    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // setBackground needs SDK 16, so older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16){
            activity.mainView.setBackground(new BitmapDrawable(this.activity.getResources(), loadedImage));
        }
        else {
            activity.mainView.setBackgroundDrawable(new BitmapDrawable(this.activity.getResources(), loadedImage));
        }
    }

    public void onLoadingCancelled(String imageUri, View view) {

    }
}
