package com.valtetro.android.data;

import android.content.Context;

/**
 * Holds cart, context and callback so that BraintreeNonceListener can reach them through this
 * object.
 */
class BraintreeTokenListener implements com.braintreepayments.api.l {
    final CartInfo cart;
    final Context context;
    final CartCallback callback;

    BraintreeTokenListener(CartInfo cart, Context context, CartCallback callback) {
        this.cart = cart;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(boolean success, com.braintreepayments.api.b_2 braintreeClient, String clientToken, Exception exception) {
        if (success) {
            // cardRequest is built from cart.paymentNonce and cart.paymentToken as they stand at
            // this moment.
            com.braintreepayments.api.models.f_2 cardRequest =
                    new com.braintreepayments.api.models.f_2().a(cart.paymentNonce).b(cart.paymentToken);
            braintreeClient.a(new BraintreeNonceListener(this));
            braintreeClient.a(cardRequest);
        } else {
            // With a null callback, the failure goes unreported.
            if (callback != null) {
                callback.onError(null, "Error during retrieving payment token");
            }
        }
    }
}
