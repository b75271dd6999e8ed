package com.valtetro.android;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.valtetro.android.dialogs.LocationCallback;
import com.valtetro.android.dialogs.LocationFinder;
import com.valtetro.android.rest.ApiServices;

/**
 * Launch screen: requests the location, then loads events with or without coordinates.
 */
public class LauncherActivity extends BaseActivity implements LocationCallback {

	private LocationFinder locationHelper;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppHelper.isFlagshipApp(this)) {

		}
		setContentView(R.layout.launcher_screen);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		lockOrientationIfNeeded();
	}

	/**
	 * Starts the location lookup; loads events without a location when it is
	 * disabled.
	 */
	private void lockOrientationIfNeeded() {
		locationHelper = new LocationFinder(this, this);
		// A false result means no lookup started, so events load at once without a location.
		// Otherwise onLocation loads them.
		if (!locationHelper.startLocating()) {
			Toast.makeText(this, getResources().getString(R.string.loc_disabled), Toast.LENGTH_SHORT).show();
			fetchEvents(null, null);
		}
	}

	@Override
	public void onLocation(Location location) {
		// Got the location!
		if (location != null) {
			final double longitude = location.getLongitude();
			final double latitude = location.getLatitude();

			// Stored as an int in millionths of a degree, truncated. For example, 51.5074 becomes
			// 51507400.
			PreferenceHelper.putInt(getApplicationContext(), "my_loc_lat", (int) (latitude * 1E6));
			PreferenceHelper.putInt(getApplicationContext(), "my_loc_lng", (int) (longitude * 1E6));

			fetchEvents(longitude, latitude);
		} else {
			fetchEvents(null, null);
		}
	}

	void fetchEvents(Double longitude, Double latitude) {
		String longStr = null, latStr = null;
		// Coordinates are sent only when both are present. Otherwise both are null.
		if (longitude != null && latitude != null) {
			longStr = String.valueOf(longitude);
			latStr = String.valueOf(latitude);
		}
		// Until the configuration has arrived, the module's configuration screen waits for it (or
		// shows its error) and then opens the events.
		if (AppetizeManager.getInstance(this).getConfig() == null) {
			AppetizeManager.getInstance(this).openEvents(this);
			finish();
			return;
		}
		ApiServices.getVenueApi(this).getEvents(null, AppetizeManager.getInstance(this).getConfig().getApiToken(), latStr, longStr, new LauncherEventCallback(this));

	}
}
