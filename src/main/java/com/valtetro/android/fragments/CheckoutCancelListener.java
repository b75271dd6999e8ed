/*
 * When the checkout-error dialog is cancelled, reaches the cart fragment through the checkout
 * callback and tells its cart listener that the cart was cleared.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class CheckoutCancelListener implements android.content.DialogInterface.OnCancelListener {
    final CheckoutCallback callback;

    CheckoutCancelListener(CheckoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.callback.cartFragment.cartListener.onCartCleared();
    }
}
