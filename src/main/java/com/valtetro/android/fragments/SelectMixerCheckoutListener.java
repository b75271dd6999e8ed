/*
 * Garnish button handler. For a status-1 item that has additional items, it sends the option and
 * added garnish lists to the fragment's listener; a status of 0 shows a toast.
 */
package com.valtetro.android.fragments;

import android.view.View;
import android.widget.Toast;

class SelectMixerCheckoutListener implements View.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerCheckoutListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// A status-1 item without additional items, or any status other than 0 or 1, leads to
		// nothing.
		if(this.fragment.selectedItem.getStatus() == 1) {
			if(this.fragment.selectedItem.getAdditionalItems() != null && this.fragment.selectedItem.getAdditionalItems().size() > 0) {
				this.fragment.fragmentListener.onAdditionalItemsUpdated(this.fragment.garnishOptions, this.fragment.addedGarnishes);
			}

		} else if(this.fragment.selectedItem.getStatus() == 0) {
			Toast.makeText(this.fragment.context, "Garnish not available..", Toast.LENGTH_SHORT).show();
		}
	}
}
