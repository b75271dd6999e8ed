/*
 * Completion callback for a data reset shown with a progress dialog. When startup work finishes,
 * it clears the model cache, stores an empty push registration id and version -1, asks
 * PushRegistration to ensure an id, and dismisses the dialog.
 */
package com.bridania.master.settings;

import android.app.ProgressDialog;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.push.gcm.PushRegistration;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.util.StartupListener;

class ResetDataCallback implements StartupListener {

	final ApplicationTestSettingsActivity activity;
	final ProgressDialog dialog;

	ResetDataCallback(final ApplicationTestSettingsActivity activity, final ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFinished() {
		ModelCore.clearCache();
		AppSettings.push().setRegistrationId("");
		AppSettings.push().setRegistrationVersion(-1);
		PushRegistration.ensureRegistrationId();

		dialog.dismiss();
	}
}
