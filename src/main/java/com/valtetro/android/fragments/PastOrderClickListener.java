/*
 * Tap handler for one past-order row, fixed to its index when created. It sends the fragment's
 * current order list and that index.
 */
package com.valtetro.android.fragments;

import android.view.View;

class PastOrderClickListener implements View.OnClickListener {
	final PastOrdersFragment fragment;
	final int position;

	PastOrderClickListener(PastOrdersFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.fragment.ordersListener.onOrderSelected(this.fragment.orders, this.position);
	}
}
