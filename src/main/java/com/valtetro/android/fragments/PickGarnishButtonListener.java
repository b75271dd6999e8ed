/*
 * Click handler that closes the garnish picker by popping it, with no selection made.
 */
package com.valtetro.android.fragments;

import android.view.View;

class PickGarnishButtonListener implements View.OnClickListener {
	final PickGarnishFragment fragment;

	PickGarnishButtonListener(PickGarnishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.popBack();
	}
}
