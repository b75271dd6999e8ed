/*
 * Click handler that closes the mixer picker by popping it, without reporting any mixer.
 */
package com.valtetro.android.fragments;

import android.view.View;

class PickMixerButtonListener implements View.OnClickListener {
	final PickMixerFragment fragment;

	PickMixerButtonListener(PickMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.popBack();
	}
}
