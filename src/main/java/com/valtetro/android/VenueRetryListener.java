/*
 * Answers the venue error dialog: success reloads the same venueId through the list activity, and
 * error closes the list.
 */
package com.valtetro.android;

class VenueRetryListener implements Callback2 {
    final VenueCallback callback;

    VenueRetryListener(VenueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.activity.loadVenue(callback.venueId);
    }

    @Override
    public void onError() {
        callback.activity.finish();
    }
}
