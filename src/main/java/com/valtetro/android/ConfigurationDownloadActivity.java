/*
 * Waits for configuration and styles, then opens the module named by the module_type extra.
 * onCreate opens it at once when both are loaded; otherwise it starts a fetch unless one is
 * already running. A local broadcast receiver, registered from onStart to onStop, listens for the
 * finish action. openModule maps the type to a manager call and finishes this screen in every
 * case.
 */
package com.valtetro.android;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.valtetro.android.deserializers.ConfigManager;

public class ConfigurationDownloadActivity extends AppCompatActivity {

	private String moduleType;
	private int retryCount = 0;
	/**
	 * Built once with this activity, so the same instance is registered in onStart and
	 * unregistered in onStop.
	 */
	private BroadcastReceiver downloadReceiver = new ConfigurationDownloadReceiver(this);
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	setContentView(R.layout.config_download_layout);
	 	 
	 	// module_type may be absent; openModule calls equalsIgnoreCase on it, so a null here
	 	// throws there.
	 	this.moduleType = getIntent().getStringExtra("module_type");

		// When both are already loaded, openModule finishes the activity here, yet
		// setupCancelButton still runs afterwards.
		if (AppetizeManager.getInstance(this).getConfig() != null && AppetizeManager.getInstance(this).getStyles() != null) {
			openModule();
		} else if (!ConfigManager.getInstance(this).isLoading()) {
			ConfigManager.getInstance(this).fetchConfiguration();
		}

		setupCancelButton();
	}

	private void setupCancelButton() {
		this.findViewById(R.id.cancel_btn).setOnClickListener(new ConfigurationDownloadCloseListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		registerReceiver();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Since the receiver is removed here, a finish broadcast sent while the screen is stopped
		// is not received.
		unregisterReceiver();
	}

	private void registerReceiver() {
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("configuration_manager_finish_download");
	    localBroadcastManager.registerReceiver(downloadReceiver, intentFilter);
		
	}
	
	private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
	}

	final void openModule() {
		
		// Matching ignores case, e.g. "Events_Module" opens events; an unknown type opens nothing
		// but still finishes.
		if(moduleType.equalsIgnoreCase("venues_module")){
			AppetizeManager.getInstance(this).openVenues(this);

		}else if(moduleType.equalsIgnoreCase("events_module")){
			AppetizeManager.getInstance(this).openEvents(this);

		}else if(moduleType.equalsIgnoreCase("account_info_module")){
			AppetizeManager.getInstance(this).openAccountInfo(this);

		}else if(moduleType.equalsIgnoreCase("login_module")){
			AppetizeManager.getInstance(this).openLogin(this);

		}else if(moduleType.equalsIgnoreCase("signup_module")){
			AppetizeManager.getInstance(this).openSignup(this);
		}else if(moduleType.equalsIgnoreCase("payment_profile_module")){
			AppetizeManager.getInstance(this).openPaymentProfile(this);
		}else if(moduleType.equalsIgnoreCase("recent_orders_module")){
			AppetizeManager.getInstance(this).openRecentOrders(this);
		}

		// Finishing removes this waiting screen, so going back from the opened module does not
		// return to it.
		finish();
	}
}
