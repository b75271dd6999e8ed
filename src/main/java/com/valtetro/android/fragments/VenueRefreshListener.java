/*
 * Pull-to-refresh handler that clears the awaiting-location flag before asking for location
 * permission again.
 */
package com.valtetro.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class VenueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final VenueFragment fragment;

	VenueRefreshListener(VenueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.awaitingLocation = false;
		this.fragment.requestLocationPermission();
	}


}
