/*
 * Handles the Yes button of the Twitter logout prompt: it logs out of Twitter, then relabels the
 * fragment's Twitter button to its log-in text.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

import com.bridania.master.settings.AppSettings;

class LogoutTwitterListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	LogoutTwitterListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppSettings.social().logoutTwitter();
		fragment.updateTwitterButton();
	}
}
