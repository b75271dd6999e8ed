/*
 * Reloads fast-order items on pull-to-refresh. Complete seat info selects the seat-aware request
 * with level, section and row ids. Otherwise the seatless request is used, which also covers null
 * seat info. Both send the venue and counter ids and the configured API token. The callback is
 * built around this listener and reaches the activity through its field. Seat requests report to
 * FastOrderItemsCallback and seatless ones to FastOrderCallback.
 */
package com.valtetro.android;

import android.support.v4.widget.SwipeRefreshLayout;

import com.valtetro.android.rest.ApiServices;

class FastOrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FastOrderActivity activity;

    FastOrderRefreshListener(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Seat-specific items are requested only when seat info exists and is complete.
        // Every id is sent as a string.
        if (activity.seatInfo != null && activity.seatInfo.isComplete()) {
            // venue and counter must be non-null on the activity before a refresh, because both
            // ids are read on either path.
            ApiServices.getVenueApi(activity)
                    .getAllItemsWithSeat(String.valueOf(activity.venue.getId()),
                            String.valueOf(activity.seatInfo.getLevelId()),
                            String.valueOf(activity.seatInfo.getSectionId()),
                            String.valueOf(activity.seatInfo.getRowId()),
                            String.valueOf(activity.counter.getId()),
                            AppetizeManager
                                    .getInstance(activity)
                                    .getConfig()
                                    .getApiToken(),
                            new FastOrderItemsCallback(this));
        } else {
            // Null or incomplete seat info lands here with only the venue and counter ids.
            ApiServices.getVenueApi(activity)
                    .getAllItemsWithoutSeat(
                            String.valueOf(activity.venue.getId()),
                            String.valueOf(activity.counter.getId()),
                            AppetizeManager
                                    .getInstance(activity)
                                    .getConfig()
                                    .getApiToken(),
                            new FastOrderCallback(this));
        }
    }

}
