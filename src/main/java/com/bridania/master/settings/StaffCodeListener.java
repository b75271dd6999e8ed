/*
 * Handles the OK button of the parking-map access-code prompt. It compares the typed text with the
 * code captured when the prompt was built, ignoring case. On a match, it toggles the parking map,
 * drops the code requirement and shows a success dialog.
 */
package com.bridania.master.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bridania.master.settings.VendorSettings;
import com.bridania.master.StringIds;

class StaffCodeListener implements DialogInterface.OnClickListener {

	final SettingsFragment fragment;
	final EditText inputField;
	final String expectedCode;
	final VendorSettings staffSettings;

	StaffCodeListener(final SettingsFragment fragment, final EditText input, final String expectedCode, final VendorSettings staffSettings) {
		this.fragment = fragment;
		this.inputField = input;
		this.expectedCode = expectedCode;
		this.staffSettings = staffSettings;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// A null expected code never matches, because equalsIgnoreCase returns false for null; a
		// wrong code just closes the prompt with no message.
		if(inputField.getText().toString().equalsIgnoreCase(expectedCode)){
			staffSettings.toggleParkingMap();
			// With the requirement cleared, later taps in onParkingMapToggle toggle directly
			// without the prompt.
			staffSettings.setRequiresCode(false);
			fragment.updateSharingToggles();

			AlertDialog.Builder successDialog = new AlertDialog.Builder(fragment.getActivity());
			successDialog.setTitle(StringIds.settings_authorized);
			successDialog.setMessage(StringIds.settings_staff_map_enabled);
			successDialog.setPositiveButton(StringIds.general_ok, new StaffCodeDismissListener(this));
			successDialog.show();
		}
		dialog.dismiss();
	}
}
