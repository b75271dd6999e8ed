/*
 * Landing screen that shows its layout and title. On every resume it passes the launching intent
 * to BluetoothUtils' intent and deep-link handlers, then records a screen view for analytics.
 */
package com.bridania.master;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.base.BaseActivity;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;

public class LandingActivity extends BaseActivity {
	
	public static long lastTimestamp = 0;
	protected CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.landing);
		setTitle(StringIds.landing_title);
	}
	
	@Override
	protected void onPause() {
		
		// The timer is cancelled and cleared only when the landing-timer setting is on; this class
		// does not create it.
		if (AppSettings.getUserSettings().isLandingTimerEnabled()) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		BluetoothUtils.handleIntent(getIntent(), this);
		BluetoothUtils.handleDeepLink(getIntent(), this);

		AnalyticsTracker.trackScreen(this, getString(StringIds.analytics_screen_landing));
	}
}
