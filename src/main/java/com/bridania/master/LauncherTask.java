package com.bridania.master;

import android.os.AsyncTask;

/**
 * Opens the selected app's database off the UI thread, then tells the callback (fest modes of
 * SplashPromoterActivity).
 */
class LauncherTask extends AsyncTask<Object, Void, Boolean> {

	final SplashPromoterActivity activity;
	final LauncherCallback callback;

	LauncherTask(SplashPromoterActivity activity, LauncherCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return activity.initDatabase();
	}

	@Override
	protected void onPostExecute(Boolean dbReady) {
		callback.onFinished();
	}
}
