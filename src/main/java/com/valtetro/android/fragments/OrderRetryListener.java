/*
 * Retry button of the order-error dialog: reaches the cart fragment through the order callback and
 * calls applyPromoCode again.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class OrderRetryListener implements android.content.DialogInterface.OnClickListener {
    final OrderCallback callback;

    OrderRetryListener(OrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.cartFragment.applyPromoCode();
    }
}
