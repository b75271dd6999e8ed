/*
 * Caches the six views of one venue row, looked up by id once when the row is inflated, so the
 * adapter can refill a recycled row without new lookups. The adapter reference is stored but not
 * read here.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetro.android.R;

class VenueViewHolder {
    final VenueListAdapter venueListAdapter;
    public ImageView imageView;
    public TextView nameView;
    public TextView eventView;
    public TextView dateView;
    public TextView distanceView;
    public TextView closedView;

    public VenueViewHolder(VenueListAdapter venueListAdapter, View rootView) {
        this.venueListAdapter = venueListAdapter;
        this.nameView = (TextView) rootView.findViewById(R.id.venue_name);
        this.eventView = (TextView) rootView.findViewById(R.id.event_name);
        this.imageView = (ImageView) rootView.findViewById(R.id.venue_image);
        this.dateView = (TextView) rootView.findViewById(R.id.date);
        this.distanceView = (TextView) rootView.findViewById(R.id.distance);
        this.closedView = (TextView) rootView.findViewById(R.id.closed);
    }

}
