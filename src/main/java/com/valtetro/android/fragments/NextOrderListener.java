/*
 * Steps the past-order detail screen forward by one order: it updates the counter text, the
 * current order and the views.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class NextOrderListener implements View.OnClickListener {
	final ShowPastOrderDetailFragment fragment;

	NextOrderListener(ShowPastOrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Stops at the last index, so with 3 orders a tap at position 2 does nothing.
		if(this.fragment.position < this.fragment.orders.size() - 0x01) {
			// The position is zero-based but the label is one-based, so moving to index 1 of 3
			// orders shows 2 and 3.
			this.fragment.position = this.fragment.position + 0x01;
			((TextView)this.fragment.rootView.findViewById(R.id.order_number)).setText(String.format(this.fragment.getString(R.string.order_number), new Object[]{Integer.valueOf(this.fragment.position + 0x01), Integer.valueOf(this.fragment.orders.size())}));
			this.fragment.o = this.fragment.orders.get(this.fragment.position);
			this.fragment.refreshViews();
		}

	}
}
