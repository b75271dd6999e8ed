package com.valtetro.android.fragments;

import com.valtetro.android.data.Venue;

import java.util.ArrayList;

/**
 * Implemented by the VenueFragment host. It can be called twice for one load.
 */
public interface VenueListListener {
    /**
     * Called when the venue list is available
     */
    public void onVenuesReceived(ArrayList<Venue> venues);
}
