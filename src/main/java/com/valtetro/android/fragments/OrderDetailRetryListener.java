/*
 * Click handler that toggles the past-order detail fragment's detail layout and does no reload of
 * its own.
 */
package com.valtetro.android.fragments;

import android.view.View;

class OrderDetailRetryListener implements View.OnClickListener {
	final ShowPastOrderDetailFragment fragment;

	OrderDetailRetryListener(ShowPastOrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.toggleDetailLayout();
	}
}
