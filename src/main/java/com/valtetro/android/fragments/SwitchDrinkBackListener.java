/*
 * Back click handler that pops one entry off the fragment back stack and reports no selection.
 */
package com.valtetro.android.fragments;

import android.view.View;

class SwitchDrinkBackListener implements View.OnClickListener {
	final SwitchDrinkFragment fragment;

	SwitchDrinkBackListener(SwitchDrinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.popFragmentBackStack();
	}
}
