/*
 * Uploads the stored push tags on a background thread. The constructor's context is not kept, and
 * the upload result is discarded.
 */
package com.bridania.master.push.gcm;

import android.content.Context;
import android.os.AsyncTask;

class UploadTagsTask extends AsyncTask<Object, Object, Object> {
	
	public UploadTagsTask(Context context){
	}
	
	@Override
	protected Object doInBackground(Object... arg0) {
		PushRegistration.sendRegistrationToServer();
		return null;
	}
}
