package com.bridania.master;

import android.os.AsyncTask;

import com.bridania.master.util.ClassResolver;

/**
 * Promoter mode's start behind the splash: opens the database of the festival chosen before and
 * goes to it; with none chosen yet (or its database not opening) it goes to the festival list.
 */
class ActivityUtils extends AsyncTask<Object, Void, Boolean> {

	final SplashPromoterActivity activity;

	ActivityUtils(SplashPromoterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return activity.initDatabase();
	}

	@Override
	protected void onPostExecute(Boolean dbReady) {
		if (dbReady) {
			activity.launchActivity(ActivityRouter.getMainActivity(), false);
			return;
		}
		Class<?> appList = ClassResolver.resolve(activity, activity.getString(StringIds.launch_app_list_activity));
		activity.launchActivity(appList != null ? appList : ActivityRouter.getMainActivity(), false);
	}
}
