/*
 * Obtains a GCM registration id for the stored sender id and saves it with the current app version
 * code. It then uploads the push tags and, when push devices are enabled, creates a push device.
 * An IOException stops every later step and yields false.
 */
package com.bridania.master.push.gcm;

import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.RegistrationStore;
import com.bridania.master.util.AppContext;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegisterTask extends AsyncTask<Object, Object, Object> {
	
	private GoogleCloudMessaging gcmInstance;
	private String registrationId;
	private RegistrationStore registrationStore;
	
	@Override
	protected Object doInBackground(Object... args) {
		
		boolean registered = false;
		try {
			registrationStore = AppSettings.getRegistrationStore();
			gcmInstance = GoogleCloudMessaging.getInstance(AppContext.getContext());

			registrationId = gcmInstance.register(registrationStore.getSenderId());

			registrationStore.setRegistrationId(registrationId);
			// Saving the version lets getStoredRegistrationId discard this id after an app update.
			registrationStore.setAppVersion(PushRegistration.getAppVersionCode());

			boolean sentToServer = PushRegistration.sendRegistrationToServer();

			Log.d("GCM Push", "GCM registered successfully");
			
			// The task's result reflects the tag upload, not the GCM registration itself.
			registered = sentToServer;
			// Unlike ensureRegistrationId, this checks neither user accounts, a logged-in user nor
			// the needs-creation flag.
			if(AppSettings.getGlobalConfig().isPushDeviceEnabled()){
				PushRegistration.createPushDevice();
			}
		} catch (IOException e) {
			Log.w("GCM Push", "GCM did not register: " + e.getMessage());
		}
		return registered;
	}
}
