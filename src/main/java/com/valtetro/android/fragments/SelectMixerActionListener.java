/*
 * Add-to-cart handler that checks in order that a mixer is chosen, that any required garnish is
 * added, and that the alcohol warning is accepted. A failed check shows the matching error or the
 * warning instead.
 */
package com.valtetro.android.fragments;

import android.view.View;

import com.valtetro.android.AppHelper;
import com.valtetro.android.dialogs.DialogHelper;

class SelectMixerActionListener implements View.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerActionListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(this.fragment.mixerSelected) {
			// A require-additional value of 0 needs nothing, 1 needs at least one added garnish,
			// and any other value fails.
			boolean garnishRequirementMet = this.fragment.selectedItem.getRequireAdditional() == 0 || this.fragment.selectedItem.getRequireAdditional() == 1 && this.fragment.addedGarnishes != null && this.fragment.addedGarnishes.size() > 0;
			if(garnishRequirementMet) {
				if(AppHelper.isAlcoholWarningAccepted(this.fragment.context)) {
					this.fragment.onAddToCartClicked();
				} else {
					this.fragment.showWarning();
				}
			} else {
				DialogHelper.showGarnishError(this.fragment.context);
			}
		} else {
			DialogHelper.showMixerError(this.fragment.context);
		}

	}
}
