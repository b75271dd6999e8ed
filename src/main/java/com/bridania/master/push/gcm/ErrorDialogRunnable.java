/*
 * Wraps the display of a Play Services error dialog in a Runnable so that checkPlayServices can
 * post it to the UI thread with runOnUiThread.
 */
package com.bridania.master.push.gcm;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;

final class ErrorDialogRunnable implements Runnable {
	final int errorCode;
	final Activity activity;
	
	ErrorDialogRunnable(int errorCode, Activity activity){
		this.errorCode = errorCode;
		this.activity = activity;
	}

	@Override
	public void run() {
		// The error code comes from isGooglePlayServicesAvailable, and 9000 is passed as the
		// dialog's request code.
		GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 9000).show();
	}
}
