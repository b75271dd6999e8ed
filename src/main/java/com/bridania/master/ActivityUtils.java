package com.bridania.master;

import android.os.AsyncTask;
import android.util.Log;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.ClassResolver;

import java.io.IOException;

/**
 * Promoter mode's start behind the splash: opens the database of the festival chosen before and
 * goes to it; with none chosen yet (or its database not opening) it loads the festival list, the
 * package of the promoter's own (default) app, into the main database and goes to the list.
 */
class ActivityUtils extends AsyncTask<Object, Void, Boolean> {

	final SplashPromoterActivity activity;

	ActivityUtils(SplashPromoterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		if (activity.initDatabase()) {
			return true;
		}
		try {
			String url = BluetoothUtils.buildPackageUrl(BluetoothUtils.getPackageUrl(AppSettings.getUserSettings().getDefaultAppId()));
			ModelCore.getInstance().importPackage(BluetoothUtils.openStream(url), DatabaseHelper.getMainDatabase(), false);
		} catch (IOException e) {
			Log.e("ActivityUtils", "Failed to load the festival list", e);
		}
		return false;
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
