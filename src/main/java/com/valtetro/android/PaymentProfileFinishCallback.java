package com.valtetro.android;

/**
 * Completion callback that finishes the payment profile activity once it is called.
 */
class PaymentProfileFinishCallback implements Completion {

    final PaymentProfileActivity activity;

    PaymentProfileFinishCallback(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
