/*
 * Image-loading listener tied to an AccountInfoActivity whose four callbacks, for start, failure,
 * completion and cancel, all have empty bodies. Passing it to the image loader therefore adds no
 * behaviour beyond what the loader does itself.
 */
package com.valtetro.android;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarImageListener implements ImageLoadingListener {
    final AccountInfoActivity activity;
    AvatarImageListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
