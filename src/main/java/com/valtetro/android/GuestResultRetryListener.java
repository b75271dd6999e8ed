/*
 * Retry handler for a failed guest payment; it submits the payment again, and the error path does
 * nothing.
 */
package com.valtetro.android;

class GuestResultRetryListener implements Callback2 {
    final GuestPaymentResultCallback parent;

    GuestResultRetryListener(GuestPaymentResultCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        this.parent.activity.submitGuestPayment();
    }

    @Override
    public void onError() {

    }
}
