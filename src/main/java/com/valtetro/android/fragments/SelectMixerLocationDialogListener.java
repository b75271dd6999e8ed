package com.valtetro.android.fragments;

import android.content.DialogInterface;

import com.valtetro.android.AppHelper;

/**
 * Adds to cart only when markAlcoholWarningAccepted on the context returns true. Otherwise nothing else happens.
 */
class SelectMixerLocationDialogListener implements DialogInterface.OnClickListener {
	final SelectMixerFragment fragment;

	SelectMixerLocationDialogListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(AppHelper.markAlcoholWarningAccepted(this.fragment.context)) {
			this.fragment.onAddToCartClicked();
		}

	}
}
