/*
 * Retry button of the checkout-error dialog: reaches the cart fragment through the checkout
 * callback and calls placeOrder again, whichever button value arrives.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class CheckoutRetryListener implements android.content.DialogInterface.OnClickListener {
    final CheckoutCallback callback;

    CheckoutRetryListener(CheckoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.cartFragment.placeOrder();
    }
}
