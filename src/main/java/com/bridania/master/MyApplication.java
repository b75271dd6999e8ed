/*
 * Application-wide startup. Before onCreate it installs MultiDex. onCreate then initializes the
 * shared context, database, settings, resolution and analytics helpers, installs a crash handler
 * and Crashlytics, and, depending on user settings, sets up Parse, the map handling and the Krux
 * aggregator. AppSettings is initialized before every settings read later in onCreate.
 */
package com.bridania.master;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.ViewConfiguration;

import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.geofence.ResolutionHelper;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.AppSettings2;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.sharing.ScheduleSharing;
import com.bridania.master.util.AppContext;
import com.crashlytics.android.Crashlytics;
import com.orm.SugarApp;
import com.parse.Parse;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

public abstract class MyApplication extends SugarApp {
	private static final String TAG = MyApplication.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(TAG, "Creating application");

		AppContext.init(this);
		DatabaseHelper.init(this);
		AppSettings.initialize(this);
		ResolutionHelper.initialize(this);
		AnalyticsTracker.init(this);

		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		// A Crashlytics setup failure is only logged, so startup continues.
		try {
			Fabric.with(this, new Crashlytics());
		} catch (Exception e) {
			Log.w("FestApp", "You may not have Crashlytics configures properly");
		}
		
		// Parse is set up only when schedule or location sharing is on, using the app id and
		// client key from the config.
		if (ScheduleSharing.getInstance().isEnabled() || LocationSharing.isEnabled()) {
			Parse.initialize(this, AppSettings.getConfig().getParseAppId(), AppSettings.getConfig().getParseClientKey());
		}
		
		// Pretend there is no hardware menu key so the overflow menu is always shown
		try {
		    // Any failure here, such as the field being absent on a platform version, is swallowed
		    // and the default menu-key behavior stays.
		    ViewConfiguration config = ViewConfiguration.get(this);
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		    if(menuKeyField != null) {
		        menuKeyField.setAccessible(true);
		        menuKeyField.setBoolean(config, false);
		    }
		} catch (Exception ex) {}
		
		AppSettings2 settings = AppSettings.getUserSettings();
		// The offline branch reads the max, min and default zoom from settings and passes them
		// along with the map URL.
		if(settings.isOfflineMapEnabled()){
			int maxZoom = settings.getMaxZoom();
			int minZoom = settings.getMinZoom();
			int defaultZoom = settings.getDefaultZoom();
			
			org.b.a.a_2.a(true);
			org.b.a.a_2.e(this);
			org.b.a.a_2.b(false);
			org.b.a.a_2.a();
	
			org.b.a.a_2.a(this, settings.getMapUrl(), maxZoom, minZoom, defaultZoom, 1, 999, 999);
		} else {
			org.b.a.a_2.c(this);
			org.b.a.a_2.d(this);
		}

		// Krux starts only when it is enabled and a config id is present.
		if (AppSettings.getUserSettings().isKruxEnabled() && !getString(StringIds.krux_config_id).equals("")) {
			KruxListener kruxListener = new KruxListener(this);
			com.krux.androidsdk.aggregator.KruxEventAggregator.initialize(this, getString(StringIds.krux_config_id), kruxListener, true);
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}


}
