/*
 * Completion callback of SettingsFragment.updateApplicationData: once the startup tasks report
 * finished, it clears the model cache and closes the non-cancelable progress dialog.
 */
package com.bridania.master.settings;

import android.app.ProgressDialog;

import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.util.StartupListener;

class UpdateDataCallback implements StartupListener {
	final ProgressDialog dialog;
	final SettingsFragment fragment;

	UpdateDataCallback(final SettingsFragment fragment, final ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onFinished() {
		ModelCore.clearCache();
		dialog.dismiss();
	}
}
