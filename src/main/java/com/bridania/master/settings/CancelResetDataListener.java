/*
 * No-op handler for the reset-user-data dialog's negative button, so choosing it only closes the
 * dialog.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

class CancelResetDataListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	CancelResetDataListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
