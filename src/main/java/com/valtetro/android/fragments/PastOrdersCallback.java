/*
 * Handles the past-orders request. On success, the result is cast to an order list and shown; on
 * failure, an error dialog offers a retry. Both paths first dismiss any showing loading dialog and
 * end a pull-to-refresh if one is running.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.data.Order;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;

class PastOrdersCallback extends ErrorCallback {
	final PastOrdersFragment fragment;

	PastOrdersCallback(PastOrdersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(Object result, Response response) {
		this.showOrders((ArrayList)result, response);
	}

	@Override
	public void handleError(String message, boolean flag) {
		if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
			this.fragment.loadingDialog.dismiss();
		}

		// The loading flag is set by the refresh listener; clearing it here and stopping the
		// spinner keeps the two in step.
		if(this.fragment.loading) {
			this.fragment.loading = false;
			this.fragment.swipeRefresh.setRefreshing(false);
		}

		// The dialog's success callback fetches the orders again.
		AppHelper.showErrorDialog("Error", this.fragment.context, new PastOrdersErrorListener(this));
	}


	public void showOrders(ArrayList<Order> orders, Response response) {
		if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
			this.fragment.loadingDialog.dismiss();
		}

		if(this.fragment.loading) {
			this.fragment.loading = false;
			this.fragment.swipeRefresh.setRefreshing(false);
		}

		// A null or empty list shows the no-orders view. Otherwise the venue map is rebuilt, the
		// listener gets the orders and the list is rendered.
		if(orders != null && orders.size() > 0) {
			this.fragment.view.findViewById(R.id.no_orders).setVisibility(View.GONE);
			this.fragment.view.findViewById(R.id.rootView).setVisibility(View.VISIBLE);
			this.fragment.orders = orders;
			// A new empty map replaces the old one before buildVenueMap runs, so entries from an
			// earlier load are not carried over.
			this.fragment.venueInfo = new HashMap();
			this.fragment.buildVenueMap();
			this.fragment.listener.updateOrders(this.fragment.orders);
			this.fragment.renderOrders();
		} else {
			this.fragment.view.findViewById(R.id.rootView).setVisibility(View.GONE);
			this.fragment.view.findViewById(R.id.no_orders).setVisibility(View.VISIBLE);
		}

	}
}
