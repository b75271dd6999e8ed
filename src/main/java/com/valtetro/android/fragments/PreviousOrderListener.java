/*
 * Steps the past-order detail screen back by one order: it updates the counter text, the current
 * order and the views.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.R;

class PreviousOrderListener implements View.OnClickListener {
	final ShowPastOrderDetailFragment fragment;

	PreviousOrderListener(ShowPastOrderDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Does nothing at index 0. From index 1 of 4 orders it moves to index 0 and shows 1 and 4.
		if(this.fragment.position > 0) {
			this.fragment.position = this.fragment.position - 1;
			((TextView)this.fragment.rootView.findViewById(R.id.order_number)).setText(String.format(this.fragment.getString(R.string.order_number), new Object[]{Integer.valueOf(this.fragment.position + 1), Integer.valueOf(this.fragment.orders.size())}));
			this.fragment.o = this.fragment.orders.get(this.fragment.position);
			this.fragment.refreshViews();
		}

	}
}
