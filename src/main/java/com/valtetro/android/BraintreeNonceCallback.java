package com.valtetro.android;

/**
 * Saves using the nonce and thirdValue only. Both venue values are passed as null.
 */
class BraintreeNonceCallback implements com.braintreepayments.api.Braintree.PaymentMethodNonceListener {

    final BraintreeTokenCallback parent;

    BraintreeNonceCallback(BraintreeTokenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPaymentMethodNonce(String nonce) {
        parent.activity.savePaymentMethod2(parent.thirdValue, null, null, nonce);
    }
}
