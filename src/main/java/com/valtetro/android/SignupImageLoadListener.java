package com.valtetro.android;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading listener holding the signup screen.
 */
class SignupImageLoadListener implements ImageLoadingListener {
    final SignupActivity activity;

    SignupImageLoadListener(SignupActivity activity) {
        this.activity = activity;
    }
}
