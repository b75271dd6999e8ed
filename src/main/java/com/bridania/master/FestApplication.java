package com.bridania.master;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.valtetro.android.AppetizeManager;

/**
 * The festival app's Application (named in the manifest); all set-up is MyApplication's, and the
 * ordering module is configured with the app's ordering key before any of its screens, its own
 * launcher included, needs the configuration.
 */
public class FestApplication extends MyApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		ConfigReader rdr = AppSettings.getConfigReader();
		AppetizeManager.configure(this, rdr.getString(StringIds.APPETIZE_API_KEY), rdr.getBoolean(ResourceIds.APPETIZE_IS_USING_STAGE_API));
	}
}
