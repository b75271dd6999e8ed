/*
 * Handles the OK button of the success dialog shown after a correct access code; it only closes
 * that dialog.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

class StaffCodeDismissListener implements DialogInterface.OnClickListener {
	final StaffCodeListener parentListener;

	StaffCodeDismissListener(StaffCodeListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
