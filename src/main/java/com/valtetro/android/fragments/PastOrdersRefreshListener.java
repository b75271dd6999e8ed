/*
 * Pull-to-refresh handler that sets the loading flag before fetching, so the past-orders callback
 * knows to stop the refresh spinner.
 */
package com.valtetro.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class PastOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PastOrdersFragment fragment;

	PastOrdersRefreshListener(PastOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.loading = true;
		this.fragment.fetchPastOrders();
	}
}
