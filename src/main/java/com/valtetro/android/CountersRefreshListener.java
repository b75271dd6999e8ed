/*
 * Swipe-to-refresh handler that marks the counters screen as loading and asks it to lock
 * orientation if needed; no data is fetched here.
 */
package com.valtetro.android;

class CountersRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final CountersActivity activity;

    CountersRefreshListener(CountersActivity countersActivity) {
        activity = countersActivity;
    }

    @Override
    public void onRefresh() {
        activity.isLoading = true;
        activity.lockOrientationIfNeeded();
    }

}
