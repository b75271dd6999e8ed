/*
 * Entry splash that routes by app mode. onCreate first stores a notification message and deep-link
 * query values as special-launch extras on its own intent, which launchActivity later copies
 * onward. FEST_APP and FEST_TOUR reset the app id to the default and call resetDataOnChange(false)
 * and clear the cache when the id changed. They then select that database and run a LauncherTask
 * whose LandingLauncher opens the home activity. FEST_PROMOTER shows the splash layout and runs an
 * ActivityUtils task, which onDestroy cancels if it is still running.
 */
package com.bridania.master;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bridania.master.database.app.AppDatabase;
import com.bridania.master.settings.AppMode;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.AppSettings2;
import com.bridania.master.util.BluetoothUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class SplashPromoterActivity extends AnalyticActivity {

	static final String logTag = SplashPromoterActivity.class.getSimpleName();
	private ActivityUtils startupTask;

	private TextView splashText;

	@Override
	public void onCreate(Bundle d) {
		super.onCreate(d);

		// grab the raw notification message from the launch intent
		final String intentMessage = getIntent().getStringExtra("NOTIFICATION_MSG");
		// if present lets pass it along
		if (intentMessage != null && !"".equalsIgnoreCase(intentMessage))
			putSpecialLaunchExtra("NOTIFICATION_MSG", intentMessage);

		// setup anything needed from data passed via URI
		handleDataFromIntent();


		AppSettings2 settings = AppSettings.getUserSettings();
		final AppMode appMode = settings.getAppMode();
		switch (appMode) {
			case FEST_APP:
			case FEST_TOUR:
				
				// In these modes the default id replaces any AppId set by a deep link. Example: a
				// link sets 12 and the default is 7, so current is 12, the id becomes 7, and data
				// and cache are reset.
				int current = settings.getAppId();
				int defaultId = settings.getDefaultAppId();
				
				settings.setAppId(defaultId);
				
				if(current != settings.getAppId()) {
					AppSettings.getUserSettings().resetDataOnChange(false);
					clearCache(getApplicationContext());
				}
				
				AppDatabase.current.select(new AppDatabase(settings.getDefaultAppId()));
				BluetoothUtils.executeTask(new LauncherTask(this, new LandingLauncher(this)), new Object[0]);
				break;
			case FEST_PROMOTER:
				showSplashAndStartTask();
				break;
			default:
				// Any other mode stops startup with an exception.
				throw new RuntimeException("Unknown app mode: " + appMode.name());
		}
	}
	
	public static void clearCache(Context context) {
	     try {
		 	// Errors while clearing are ignored; the cache directory itself is deleted along with
		 	// its contents.
		 	File cacheDir = context.getCacheDir();
	        if (cacheDir != null && cacheDir.isDirectory()) {
	            deleteRecursive(cacheDir);
	        }
	     } catch (Exception e) {
	     }
	}

	public static boolean deleteRecursive(File fileOrDirectory) {
	    // Deletes children depth-first and stops at the first failed delete, returning false and
	    // leaving the remaining entries in place.
	    if (fileOrDirectory != null && fileOrDirectory.isDirectory())
	    	for (String s : fileOrDirectory.list()) {
		        boolean success = deleteRecursive(new File(fileOrDirectory, s));
		        if (!success) {
		            return false;
		        }
	    	}
	    
	    return fileOrDirectory.delete();
	}

	private void putSpecialLaunchExtra(final String special, final String data) {
		// Both keys are overwritten on each call, so only the last special launch is kept; a
		// deep-link value replaces the notification message.
		getIntent().putExtra("SPEACIAL_LAUNCH", special);
		getIntent().putExtra("SPEACIAL_LAUNCH_DATA", data);
	}

	/**
	 * Processes any extra data from an intent. (app deep linking)
	 */
	private void handleDataFromIntent() {
		Log.d(logTag, "handleDataFromIntent");

		// Pull from data URI
		final String intentDataString = getIntent().getDataString();
		if (!TextUtils.isEmpty(intentDataString)) {

			Log.d(logTag, "data:\n" + intentDataString);

			URI url;
			try {
				url = new URI(intentDataString);

				// URLEncodedUtils is part of the apache jars
				final List<NameValuePair> params = URLEncodedUtils.parse(url, "UTF-8");
				// Parameters are read in query order and unknown names are skipped; for a query of
				// StageId=4&pin=9, the special launch kept is SPEACIAL_LAUNCH_EVENTBRITE with 9.
				for (final NameValuePair nameValuePair : params) {

					final String name = nameValuePair.getName();
					final String value = nameValuePair.getValue();
					Log.d(logTag, "Pair - " + name + ":" + value);
					if ("MapPinId".equals(name)) {
						putSpecialLaunchExtra("SPECIAL_LAUNCH_MAP", value);
					} else if ("StageId".equals(name)) {
						putSpecialLaunchExtra("SPECIAL_LAUNCH_STAGE", value);
					}else if("ArtistId".equals(name)){
						putSpecialLaunchExtra("SPECIAL_LAUNCH_ARTIST", value);
					}else if ("AppId".equals(name)) {
						try {
							// A non-numeric AppId is logged, and the stored id is left as it was.
							AppSettings.getUserSettings().setAppId(Integer.parseInt(value));
						} catch (NumberFormatException e) {
							Log.e(logTag, "Unable to parse AppId: " + value, e);
						}
					}else if ("pin".equals(name)) {
						putSpecialLaunchExtra("SPEACIAL_LAUNCH_EVENTBRITE", value);
					}
				}
			} catch (URISyntaxException e) {
				// An invalid URI is only logged, and no extras are set from it.
				Log.e(logTag, "Unable to parse data as a URI.", e);
			}
		}
	}

	private void showSplashAndStartTask() {

		// Only this mode sets a layout, so splashText stays null otherwise, which onResume checks.
		setContentView(LayoutIds.splash_activity);

		splashText = (TextView) findViewById(ViewIds.txtView_splashText);

		startupTask = new ActivityUtils(this);
		BluetoothUtils.executeTask(startupTask, new Object[0]);
	}

	@Override
	protected void onResume() {

		super.onResume();

		if (AppSettings.getUserSettings().isSplashTextHidden() && splashText != null) {
			splashText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {

		// Before loosing reference to the task's callback to the splash dialog;
		// cancels any background work if it is still running.
		if (startupTask != null && startupTask.getStatus() != AsyncTask.Status.FINISHED) {

			// Passing true interrupts the task's thread if it is running.
			startupTask.cancel(true);
		}
		super.onDestroy();
	}


	void launchActivity(Class<?> cls, boolean flag) {
		final Intent intent = new Intent(this, cls);
		// The incoming extras, including the special-launch data, are copied first.
		intent.putExtras(getIntent());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		// A false flag suppresses the transition animation.
		if (!flag) {
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Initializes the application's database should there be an app loaded in
	 * the database
	 * 
	 * @return True if the database was successfully initialized
	 */
	final boolean initDatabase() {

		boolean dbIsReady = false;
		final AppSettings2 settings = AppSettings.getUserSettings();

		// Nothing is opened when the app id equals -999; a SQLiteException while selecting leaves
		// the result false.
		if (settings.getAppId() != -999) {

			try {

				AppDatabase.current.select(settings.getAppId());
				dbIsReady = true;

			} catch (SQLiteException e) {
				// Could not open the database
			}
		}

		return dbIsReady;
	}
}
