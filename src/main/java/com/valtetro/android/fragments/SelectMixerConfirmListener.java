/*
 * Click handler that passes the fragment's garnish options and added garnishes to its listener,
 * without checking the item's status.
 */
package com.valtetro.android.fragments;

import android.view.View;

class SelectMixerConfirmListener implements View.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerConfirmListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.fragmentListener.onAdditionalItemsUpdated(this.fragment.garnishOptions, this.fragment.addedGarnishes);
	}
}
