/*
 * Handles the positive button of the reset-map confirmation: it logs an analytics click with the
 * reset-map label, then clears map data through SettingsFragment.resetMapData, the same call the
 * full data reset ends with.
 */
package com.bridania.master.settings;

import android.content.DialogInterface;

import com.bridania.master.StringIds;
import com.bridania.master.analytics.AnalyticsTracker;

class ConfirmResetMapListener implements DialogInterface.OnClickListener {
	final SettingsFragment fragment;

	ConfirmResetMapListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AnalyticsTracker.trackEvent(
				fragment.getActivity(),
				fragment.getResources().getString(StringIds.analytics_category_setting),
				fragment.getResources().getString(StringIds.analytics_action_click),
				fragment.getResources().getString(StringIds.analytics_label_reset_map)
		);
		fragment.resetMapData();
	}
}
