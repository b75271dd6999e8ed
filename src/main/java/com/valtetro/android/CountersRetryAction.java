/*
 * Acts on the counters error-dialog choice, reaching the activity through the retry callback:
 * success fetches counters again, and error closes the activity.
 */
package com.valtetro.android;

class CountersRetryAction implements Callback2 {

    final CountersRetryCallback activity;

    CountersRetryAction(CountersRetryCallback activity) {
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
