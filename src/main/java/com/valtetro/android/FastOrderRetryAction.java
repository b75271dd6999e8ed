/*
 * Acts on the fast-order error-dialog choice: success finishes the activity, and error leaves it
 * open with no action.
 */
package com.valtetro.android;

class FastOrderRetryAction implements Callback2 {

    final FastOrderActivity activity;

    FastOrderRetryAction(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onError() {

    }
}
