/*
 * Click handler that only toggles the past-order detail fragment's detail layout, the same action
 * the retry listener performs.
 */
package com.valtetro.android.fragments;

import android.view.View;

class OrderDetailRefreshListener implements View.OnClickListener {
	final ShowPastOrderDetailFragment fragment;

	OrderDetailRefreshListener(ShowPastOrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.toggleDetailLayout();
	}
}
