/*
 * Confirm handler that pops two back-stack entries, then passes the selected item and the other
 * items to the listener.
 */
package com.valtetro.android.fragments;

import android.view.View;

class SwitchDrinkConfirmListener implements View.OnClickListener {
	final SwitchDrinkFragment fragment;

	SwitchDrinkConfirmListener(SwitchDrinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.popFragmentBackStack();
		this.fragment.popFragmentBackStack();
		this.fragment.listener.onDrinkSelected(this.fragment.selectedItem, this.fragment.otherItems);
	}
}
