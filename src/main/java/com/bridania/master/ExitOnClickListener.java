/*
 * Dialog click listener that ends the whole process with System.exit(0), whichever button is
 * clicked.
 */
package com.bridania.master;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
	final AppCrashActivity activity;
	
	ExitOnClickListener(AppCrashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
