/*
 * Handles the positive button of the reset-user-data confirmation. It logs an analytics click,
 * then signs out of Facebook and Twitter, resets the last-update marker, clears the model cache
 * and user data in each database, and finally clears map data and notifies the host through
 * SettingsActions.resetData.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.StringIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelCore;
import com.facebook.Session;

class ConfirmResetDataListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	ConfirmResetDataListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		AnalyticsTracker.trackEvent(
				fragment.getActivity(),
				fragment.getResources().getString(StringIds.analytics_category_setting),
				fragment.getResources().getString(StringIds.analytics_action_click),
				fragment.getResources().getString(StringIds.analytics_label_reset_application_data)
		);

		// Each social logout runs only for an account that is currently logged in, and both happen
		// before the database wipes.
		if (AppSettings.social().isFacebookLoggedIn()) {
			Session session = Session.getActiveSession();
			session.closeAndClearTokenInformation();
		}
		if (AppSettings.social().isTwitterLoggedIn()) {
			AppSettings.social().logoutTwitter();
		}

		AppSettings.app().resetLastUpdate();

		ModelCore.clearCache();
		DatabaseHelper.getMainDatabase().clearUserData();
		// The secondary database is cleared only when the app settings report that one exists.
		if (AppSettings.app().hasSecondaryDatabase()) {
			DatabaseHelper.getSecondaryDatabase().clearUserData();
		}
		
		fragment.resetMapData();
        // actions is assigned in the fragment's onAttach, so this expects the fragment to still be
        // attached.
        fragment.actions.resetData();
	}
}
