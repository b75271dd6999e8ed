/*
 * Button handler that closes its own dialog; SettingsFragment uses it for Cancel in the
 * parking-map access-code prompt.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	DismissListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
