package com.valtetro.android.fragments;

import com.valtetro.android.DialogButtonListener;

/**
 * Positive retries the same fetch. Negative does nothing, so the screen stays as the error left
 * it.
 */
class PastOrdersErrorListener implements DialogButtonListener {
	final PastOrdersCallback parent;

	PastOrdersErrorListener(PastOrdersCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onPositiveClick() {
		this.parent.fragment.fetchPastOrders();
	}

	@Override
	public void onNegativeClick() {
	}
}
