package com.valtetro.android.fragments;

class EventRefreshListener implements android.support.v4.widget.ck {
    final EventFragment eventFragment;

    EventRefreshListener(EventFragment eventFragment1) {
        eventFragment = eventFragment1;
    }

    /**
     * a() calls requestLocation, the same call the retry dialog makes.
     */
    @Override
    public void a() {
        eventFragment.requestLocation();
    }
}
