/*
 * Second map step: once map initialization reports back, it starts a background MapLoadTask. The
 * task is built from the application context, the default display, a MapEventAdapter wrapping this
 * listener and the same MapConfiguration, whatever the mapLoaded value.
 */
package com.bridania.master;

import com.bridania.master.map.MapConfiguration;
import com.bridania.master.map.loader.MapLoadCallback;
import com.bridania.master.map.loader.MapLoadTask;
import com.bridania.master.util.BluetoothUtils;

class MapLoadListener implements MapLoadCallback {
	final SplashAppActivity activity;
	final MapConfiguration configuration;
	MapLoadListener(SplashAppActivity activity, MapConfiguration configuration) {
		this.activity = activity;
		this.configuration = configuration;
	}

	@Override
	public void onMapLoaded(boolean mapLoaded) {
		MapLoadTask task = new MapLoadTask(activity.getApplicationContext(), activity.getWindowManager().getDefaultDisplay(), new MapEventAdapter(this), configuration);
		BluetoothUtils.executeTask(task, new Object[0]);
	}
}
