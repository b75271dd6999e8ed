package com.valtetro.android;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading listener holding the account screen and the target image view.
 */
class AccountInfoImageLoadListener implements ImageLoadingListener {
    final AccountInfoActivity activity;
    final ImageView imageView;

    AccountInfoImageLoadListener(AccountInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }
}
