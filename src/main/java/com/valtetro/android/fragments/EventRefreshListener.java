package com.valtetro.android.fragments;

class EventRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final EventFragment eventFragment;

    EventRefreshListener(EventFragment eventFragment1) {
        eventFragment = eventFragment1;
    }

    /**
     * onRefresh() calls requestLocation, the same call the retry dialog makes.
     */
    @Override
    public void onRefresh() {
        eventFragment.requestLocation();
    }
}
