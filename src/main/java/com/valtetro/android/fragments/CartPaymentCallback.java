/*
 * Routes the result of a payment check: success places the order on the cart fragment straight
 * away, while failure opens the payment profile instead.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.dialogs.ActionListener;

class CartPaymentCallback implements ActionListener {
    final CartFragment cartFragment;

    CartPaymentCallback(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onSuccess() {
        this.cartFragment.placeOrder();
    }

    @Override
    public void onFailure() {
        this.cartFragment.openPaymentProfile();
    }
}
