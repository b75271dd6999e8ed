/*
 * Click handler that passes the fragment's current mixer items list to its listener's mixer-items
 * callback.
 */
package com.valtetro.android.fragments;

import android.view.View;

class SelectMixerSubmitListener implements View.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerSubmitListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.fragmentListener.onMixerItemsLoaded(this.fragment.mixerItems);
	}
}
