/*
 * Receives the nonce from Braintree tokenizing, stores it in the owning cart's paymentType and
 * continues checkout with that listener's context and callback.
 */
package com.valtetro.android.data;

class BraintreeNonceListener implements com.braintreepayments.api.Braintree.PaymentMethodNonceListener {
    final BraintreeTokenListener outer;

    BraintreeNonceListener(BraintreeTokenListener outer) {
        this.outer = outer;
    }

    @Override
    public void onPaymentMethodNonce(String nonce) {
        // paymentType must be set before proceedToCheckout runs, since both read the same cart.
        outer.cart.paymentType = nonce;
        outer.cart.proceedToCheckout(outer.context, outer.callback);
    }
}
