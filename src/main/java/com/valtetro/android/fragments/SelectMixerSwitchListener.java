package com.valtetro.android.fragments;

import android.os.Bundle;
import android.view.View;

import com.valtetro.android.R;

/**
 * A tap on the spirit opens the base switcher over the mixer screen, with the same menu arguments.
 * Choosing a new base pops both screens and starts the mixer screen again with that base.
 */
class SelectMixerSwitchListener implements View.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerSwitchListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		SwitchDrinkFragment switchFragment = new SwitchDrinkFragment();
		switchFragment.setArguments(new Bundle(this.fragment.getArguments()));
		this.fragment.getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.full_fragment, switchFragment, SwitchDrinkFragment.class.getSimpleName())
				.addToBackStack(SwitchDrinkFragment.class.getSimpleName())
				.commit();
	}
}
