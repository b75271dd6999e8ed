/*
 * Dialog button handler that only cancels the dialog; the stored fragment reference is not read
 * here.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final SelectMixerFragment fragment;

	DialogCancelListener(SelectMixerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
