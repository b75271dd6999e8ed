package com.valtetro.android.fragments;

import android.content.DialogInterface;

import com.valtetro.android.AppHelper;

/**
 * Adds to cart only when markAlcoholWarningAccepted returns true. Otherwise the dialog closes with nothing else
 * done.
 */
class SelectMixerGpsDialogListener implements DialogInterface.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerGpsDialogListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(AppHelper.markAlcoholWarningAccepted(this.fragment.getActivity())) {
			this.fragment.onAddToCartClicked();
		}

	}
}
