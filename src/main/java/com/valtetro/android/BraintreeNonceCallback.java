package com.valtetro.android;

/**
 * Saves using the nonce and venueId only. The card number and expiry date are passed as null.
 */
class BraintreeNonceCallback implements com.braintreepayments.api.Braintree.PaymentMethodNonceListener {

    final BraintreeTokenCallback parent;

    BraintreeNonceCallback(BraintreeTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPaymentMethodNonce(String nonce) {
        parent.activity.savePaymentMethod(parent.venueId, null, null, nonce);
    }
}
