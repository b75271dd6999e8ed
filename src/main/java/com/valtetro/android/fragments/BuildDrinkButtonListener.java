/*
 * Click handler that passes the fragment's current selected item and its extra items to the cart
 * host.
 */
package com.valtetro.android.fragments;

import android.view.View;

class BuildDrinkButtonListener implements View.OnClickListener {
	final BuildDrinkFragment fragment;

	BuildDrinkButtonListener(BuildDrinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.cartHost.onDrinkSelected(this.fragment.selectedItem, this.fragment.extraItems);
	}
}
