/*
 * No-op handler for the reset-map dialog's negative button, so choosing it only closes the dialog.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

class CancelResetMapListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	CancelResetMapListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
