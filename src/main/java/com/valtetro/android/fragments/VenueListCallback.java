/*
 * Handles the venue-list response for a venue fragment. Success and error both stop the
 * pull-to-refresh indicator and hide the spinner, and an error then shows its message in a dialog.
 * Success stores the venues on the fragment, notifies the host and logs the count when logging is
 * on. It then either opens the first venue directly, or in event mode starts the event detail
 * screen for it. Otherwise it shows and refreshes the list.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.EventVenueDetailActivity;
import com.valtetro.android.data.VenueListResponse;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class VenueListCallback extends ErrorCallback {
    final VenueFragment venueFragment;

    VenueListCallback(VenueFragment venueFragment) {
        this.venueFragment = venueFragment;
    }

    @Override
    public void success(Object object, Response response) {
        VenueListResponse venue = (VenueListResponse) object;
        // The response object is cast to VenueListResponse before handleVenues runs.
        handleVenues(venue, response);
    }

    @Override
    public void handleError(String message, boolean networkAvailable) {
        if (AppetizeManager.getInstance(this.venueFragment.getActivity()).getConfig().getAppetizeLogEnabled()) Log.d("APPETIZE_SDK_LOG", "Get venue list failed.");
        this.venueFragment.refreshLayout.setRefreshing(false);
        this.venueFragment.setSpinnerVisible(View.GONE);
        AppHelper.showMessageDialog(message, this.venueFragment.context);
    }

    public void handleVenues(VenueListResponse venue, Response response) {
        this.venueFragment.refreshLayout.setRefreshing(false);
        this.venueFragment.setSpinnerVisible(View.GONE);
        // The fragment's venue list is replaced by the response's list, which may be null.
        this.venueFragment.venues = venue.getVenues();
        this.venueFragment.host.onVenuesReceived(this.venueFragment.venues);
        if (AppetizeManager.getInstance(this.venueFragment.getActivity()).getConfig().getAppetizeLogEnabled()) {
            if (this.venueFragment.venues != null && this.venueFragment.venues.size() > 0) {
                Log.d("APPETIZE_SDK_LOG", "Parsed " + this.venueFragment.venues.size() + " Venues");
            } else {
                Log.d("APPETIZE_SDK_LOG", "No Venues Parsed");
            }
        }

        // The first venue is opened only when the fragment asks for it and blockFirstVenue is
        // false; this branch reads index 0, so the list must hold at least one venue.
        if (this.venueFragment.shouldOpenFirstVenue() && !this.venueFragment.blockFirstVenue) {
            if (!AppetizeManager.getInstance(this.venueFragment.getActivity()).getConfig().isEventMode()) {
                this.venueFragment.openVenue(this.venueFragment.venues.get(0));
            } else {
                Intent eventDetail = new Intent(this.venueFragment.context, EventVenueDetailActivity.class);
                eventDetail.putExtra("stadium", (Parcelable) this.venueFragment.venues.get(0));
                this.venueFragment.startActivity(eventDetail);
                // Passing 0 for both animations starts the detail screen without a transition.
                this.venueFragment.getActivity().overridePendingTransition(0,0);
            }
        } else {
            this.venueFragment.refreshLayout.setVisibility(View.VISIBLE);
            this.venueFragment.refreshVenueList();
            // In this branch the host receives the list a second time, after refreshVenueList.
            this.venueFragment.host.onVenuesReceived(this.venueFragment.venues);
        }
    }
}
