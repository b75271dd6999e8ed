/*
 * Retry hook for the past-orders error dialog: success fetches the orders again through the
 * callback's fragment, and error does nothing.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.Callback2;

class PastOrdersErrorListener implements Callback2 {
	final PastOrdersCallback parent;

	PastOrdersErrorListener(PastOrdersCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		this.parent.fragment.fetchPastOrders();
	}

	@Override
	public void onError() {
	}
}
