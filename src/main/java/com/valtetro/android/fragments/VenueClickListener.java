/*
 * Row click handler that the adapter builds for each bound venue row; a click opens that row's
 * venue through the adapter's venue fragment.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.data.Venue;

class VenueClickListener implements View.OnClickListener {
    final VenueListAdapter venueListAdapter;
    final Venue venue;

    VenueClickListener(VenueListAdapter venueListAdapter, Venue venue) {
        this.venueListAdapter = venueListAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View view) {
        this.venueListAdapter.fragment.openVenue(venue);
    }
}
