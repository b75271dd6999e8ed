/*
 * Acts on the vendor error-dialog choice, reaching the activity through the callback: success
 * refetches the counters, and error finishes the activity.
 */
package com.valtetro.android;

class CountersVendorCallbackAction implements Callback2 {

    final CountersVendorCallback activity;

    CountersVendorCallbackAction(CountersVendorCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.activity.fetchCounters();
    }

    @Override
    public void onError() {
        activity.activity.finish();
    }
}
