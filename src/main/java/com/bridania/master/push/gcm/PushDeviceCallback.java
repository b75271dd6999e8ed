/*
 * Records the outcome of push device creation in the global config. Success clears the
 * needs-creation flag and failure sets it, so a later ensureRegistrationId call starts another
 * CreatePushDeviceTask.
 */
package com.bridania.master.push.gcm;

import android.util.Log;

import com.bridania.master.api.Callback2;
import com.bridania.master.settings.AppSettings;

final class PushDeviceCallback implements Callback2 {
	@Override
	public void onSuccess() {
		AppSettings.getGlobalConfig().setNeedsPushDeviceCreation(false);
		Log.d("GCM Push", "Push Device created!");
	}

	@Override
	public void onFailure() {
		AppSettings.getGlobalConfig().setNeedsPushDeviceCreation(true);
		Log.e("GCM Push", "Push Device failed to create.");
	}
}
