/*
 * Error screen that, on creation, shows a dialog asking the user to restart or reinstall; its
 * single OK button uses ExitOnClickListener to end the process.
 */
package com.bridania.master;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class AppCrashActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
			.setTitle("Application Error")
			.setMessage("Sorry, the application encountered an error." + "\n" +
					"Please try restarting the application." + "\n" +
					"If problems persist we recommend reinstalling the app.")
			.setNeutralButton("OK", new ExitOnClickListener(this))
			.create()
			.show();
	}
}
