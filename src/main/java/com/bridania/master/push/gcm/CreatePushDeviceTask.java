/*
 * Calls PushRegistration.createPushDevice on a background thread, ignoring its parameters and
 * returning nothing.
 */
package com.bridania.master.push.gcm;

import android.os.AsyncTask;

class CreatePushDeviceTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected Object doInBackground(Object... arg0) {
		PushRegistration.createPushDevice();
		return null;
	}
}
