/*
 * Runs when startup loading ends. It moves itself onto the UI thread, shows the update-complete
 * text, sets up the map if the config asks, then routes and flags the launch intent. It starts a
 * user request when user sync is on. It launches only if SplashDelayTimer has already set
 * launchReady; otherwise the timer's onFinish does the launch.
 */
package com.bridania.master;

import android.os.Looper;

import com.bridania.master.api.UserApi2;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.StartupListener;

class SplashLoadCallback implements StartupListener {

        final SplashAppActivity activity;

	SplashLoadCallback(final  SplashAppActivity splashAppActivity) {
		this.activity = splashAppActivity;
	}
	
	@Override
	public void onFinished() {
		// On a first run this comes from the loading thread: routing and launching go to the UI
		// thread, in turn with SplashDelayTimer.onFinish, so the next screen starts once.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onFinished();
				}
			});
			return;
		}

		// runOnUiThread runs the task at once here because this code is already on the UI thread.
		// A failure is printed and does not stop the launch steps below.
		try {
			this.activity.runOnUiThread(new UpdateCompleteRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

         activity.getIntent().getStringExtra("NOTIFICATION_MSG");

         if (AppSettings.getConfig().shouldSetupMap())
         {
             this.activity.setupMap();
         }

         // The routed intent replaces the stored one and then gets its flags and extra, so
         // launchWhenReady always receives the routed, marked intent.
         this.activity.launchIntent = SplashAppActivity.routeLaunchIntent(this.activity, this.activity.launchIntent);
         // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NO_ANIMATION
         this.activity.launchIntent.setFlags(335609856).putExtra("launch_intent_ready", true);

         if(AppSettings.getConfig().isUserSyncEnabled()) {

             // With no stored user id an anonymous user is requested; otherwise push notifications
             // are fetched for the existing user. Both listeners only log the outcome.
             if(AppSettings.getUserStore().getUserId() == null) {
                 UserApi2.requestWithCallback(this.activity, UserApi2.getAnonymousUserUrl(), false, new PrimaryRefreshLogListener(this));
             } else {
                 UserApi2.fetchPushNotifications(this.activity, new SecondaryRefreshLogListener(this));
             }
         }

         // If the timer has not finished yet, nothing launches here; SplashDelayTimer.onFinish
         // does it later.
         if(this.activity.launchReady)
             this.activity.launchWhenReady();
	}
}
