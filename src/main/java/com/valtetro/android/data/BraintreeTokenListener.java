/*
 * Handles the end of Braintree setup during cart checkout. On success it builds a card request
 * from the cart's paymentNonce as card number and paymentToken as expiration date, registers a
 * BraintreeNonceListener that continues checkout, and asks the client to tokenize. On failure it
 * reports a fixed message, but only if a callback was given.
 */
package com.valtetro.android.data;

import android.content.Context;

class BraintreeTokenListener implements com.braintreepayments.api.Braintree.BraintreeSetupFinishedListener {
    final CartInfo cart;
    final Context context;
    final CartCallback callback;

    BraintreeTokenListener(CartInfo cart, Context context, CartCallback callback) {
        this.cart = cart;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onBraintreeSetupFinished(boolean success, com.braintreepayments.api.Braintree braintreeClient, String clientToken, Exception exception) {
        if (success) {
            com.braintreepayments.api.models.CardBuilder cardRequest =
                    new com.braintreepayments.api.models.CardBuilder().cardNumber(cart.paymentNonce).expirationDate(cart.paymentToken);
            // Registered before tokenize so the listener is in place when the nonce comes back.
            braintreeClient.addListener(new BraintreeNonceListener(this));
            braintreeClient.tokenize(cardRequest);
        } else {
            if (callback != null) {
                // No Throwable is passed even when setup supplied an exception.
                callback.onError(null, "Error during retrieving payment token");
            }
        }
    }
}
