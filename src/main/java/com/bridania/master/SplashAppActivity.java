/*
 * Splash screen that prepares the app while a timer runs, then hands off to the first screen.
 * onCreate starts the timer, wires the Facebook lifecycle helper and a Google API client for
 * location, fades in the text, copies incoming extras into launchIntent, registers for push and
 * builds StartupTasks. launchWhenReady starts launchIntent only when launchReady is set, the
 * intent carries launch_intent_ready and the activity is resumed. routeLaunchIntent picks the
 * target class, and setupMap chains map initialization into map loading.
 */
package com.bridania.master;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.bridania.master.map.MapConfiguration;
import com.bridania.master.map.MapType;
import com.bridania.master.map.loader.MapInitTask;
import com.bridania.master.proximity.BeaconManager;
import com.bridania.master.proximity.manager.beacon.BeaconRegionManager;
import com.bridania.master.push.gcm.PushRegistration;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.sharing.LocationSharing;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.ClassResolver;
import com.bridania.master.util.StartupTasks;
import com.bridania.master.view.AnimationFactory;
import com.bridania.master.wristband.WristbandSplashActivity;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationServices;

public class SplashAppActivity extends AnalyticActivity implements ConnectionCallbacks, OnConnectionFailedListener {

	static final String logTag = SplashAppActivity.class.getSimpleName();
	private CountDownTimer splashTimer;
	/**
	 * Collects the incoming extras and any notification message; it has no target class of its
	 * own, and routeLaunchIntent can set one.
	 */
	Intent launchIntent;
	TextView splashText;
	
	private UiLifecycleHelper facebookHelper;
    private Session.StatusCallback sessionCallback = new SplashSessionCallback(this);
    
    /**
     * Package-visible gate: launchWhenReady does nothing while it is false, and this class never
     * sets it.
     */
    boolean launchReady = false;
    /**
     * Starts true, so a launch requested before the first onResume is not blocked; onPause clears
     * it and onResume sets it again.
     */
    private boolean resumed = true;
    private GoogleApiClient googleApiClient;
    /**
     * Holds the start time from onStart, then onConnected overwrites it with the elapsed
     * milliseconds; for example, a start at 1000 and a connection at 1350 log 350.
     */
    private long connectStartTime;

	protected void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		if (session != null && session.isOpened()) {
		}
	}
	
	@Override
	public void onCreate(Bundle d) {
		super.onCreate(d);
		setContentView(LayoutIds.splash_activity);
		
		startSplashTimer();

        // grab the raw message from the launch intent
        final String intentMessage = getIntent().getStringExtra("NOTIFICATION_MSG");

		facebookHelper = new UiLifecycleHelper(this, sessionCallback);
		// The Facebook helper must receive each lifecycle call; onResume, onPause,
		// onSaveInstanceState, onDestroy and onActivityResult forward to it below.
		facebookHelper.onCreate(d);
		
        // The client is only built here; onStart connects it and onStop disconnects it.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
		
		splashText = (TextView) findViewById(ViewIds.txtView_splashText);

        Animation fadeInAnim = AnimationFactory.createFadeIn(400);
        splashText.startAnimation(fadeInAnim);

        launchIntent = new Intent();
        // Copies all extras of the launching intent, so values such as NOTIFICATION_MSG reach the
        // next screen.
        launchIntent.putExtras(getIntent());

		PushRegistration.registerInBackground();
		PushRegistration.checkPlayServices(this);
        if(intentMessage!=null && !"".equalsIgnoreCase(intentMessage)){
            launchIntent.putExtra("NOTIFICATION_MSG", intentMessage);
        }
		// Warns with a long toast when the beacon URL contains beacons- and both beacon managers
		// are enabled.
		if(AppSettings.getConfig().getBeaconsUrl().contains("beacons-") && BeaconManager.isEnabled() && BeaconRegionManager.isEnabled()) {
			Toast.makeText(SplashAppActivity.this, "Application is using the beacon test environment!", Toast.LENGTH_LONG).show();
		}
		
		new StartupTasks(new SplashLoadCallback(this));
	}
	
	final void launchWhenReady() {
		// Example: with launchReady and launch_intent_ready both true but the activity paused,
		// this returns without launching; the next onResume calls it again, starts the activity
		// and finishes the splash.
		if (launchReady) {
			final boolean launchAgain = launchIntent != null && launchIntent.getBooleanExtra("launch_intent_ready", false);
			
			if (launchAgain && resumed) {
				startActivity(launchIntent);
	            finish();
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set before launchWhenReady so that a launch held back while paused can go ahead now.
		resumed = true;
		
		facebookHelper.onResume();
		
		if (AppSettings.getUserSettings().isSplashTextHidden()) {
			splashText.setVisibility(View.GONE);
		}
		
		if(AppSettings.getSocialSettings().isSharingEnabled()){
			com.bridania.master.facebook.sharing.FacebookFriendsManager.fetchFriends();
		}

		launchWhenReady();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outInstanceState) {
	    super.onSaveInstanceState(outInstanceState);
	    facebookHelper.onSaveInstanceState(outInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		
        facebookHelper.onPause();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any further timer callbacks once the activity is destroyed.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        facebookHelper.onDestroy();
        BeaconManager.initialize(getApplicationContext());
    }

    @Override
	protected void onStart() {
		super.onStart();
		googleApiClient.connect();
		connectStartTime = System.currentTimeMillis();
	}
	
	@Override
	protected void onStop() {
		googleApiClient.disconnect();
		super.onStop();
	}
	
	@Override
	public void onBackPressed() { /* DO NOTHING */ }

	public void onClickLaunchBrowser(View v) {
		// The clicked view's tag must hold the URL as a String; it opens in whatever app handles
		// ACTION_VIEW.
		Intent browserActivity = new Intent(Intent.ACTION_VIEW, Uri.parse((String) v.getTag()));
		startActivity(browserActivity);
	}

	@Override
	public void onConnected(Bundle arg0) {
		connectStartTime = System.currentTimeMillis() - connectStartTime;
		Log.d("SplashGPSConnection", "Time to connect to gps = " + connectStartTime);
		// The last known location may be null; saveLocation then skips it.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
			saveLocation(location);
		}
	}

	private void saveLocation(final Location location) {
		// A null location leaves the stored coordinates unchanged; otherwise latitude and
		// longitude are saved, and the location is shared only when social sharing is enabled.
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			
			AppSettings.getUserSettings().setLatitude(latitude);
			AppSettings.getUserSettings().setLongitude(longitude);
			
			if(AppSettings.getSocialSettings().isSharingEnabled()){
				LocationSharing.shareLocation(location);
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // When a resolution exists, its activity is started with request code 9000; otherwise the
        // error text is only logged.
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(logTag, "Could not connect to :\n" + com.google.android.gms.common.GooglePlayServicesUtil.getErrorString(connectionResult.getErrorCode()));
        }
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 goes to the Facebook helper; other codes, including 9000 from
        // onConnectionFailed, get only the default handling.
        if(requestCode == 100)
		    facebookHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	private void startSplashTimer() {
		// The configured splash duration is passed to SplashDelayTimer as both of its time
		// arguments.
		long secondsInTheFuture = AppSettings.getConfig().getSplashDuration();
		long secondCountDown = secondsInTheFuture;
		
		splashTimer = new SplashDelayTimer(this, secondsInTheFuture, secondCountDown);
		splashTimer.start();
	}
	
	public static Intent routeLaunchIntent(Context ctx, Intent intent) {

		// Onboarding wins over every launch mode: a user who is not logged in and needs onboarding
		// always goes to the onboarding activity, and the same intent is returned.
		if (!AppSettings.getUserSettings().isLoggedIn() && AppSettings.getUserSettings().needsOnboarding()) {
			intent.setClass(ctx, ActivityRouter.getOnboardingActivity(ctx));
			return intent;
		}

		switch (AppSettings.getUserSettings().getLaunchMode()) {
			case HOME:
				// HOME and STARTUP_HANDLER resolve their class from a string resource; an
				// unresolvable name throws instead of launching nothing.
				Class<?> landingActivity = ClassResolver.resolve(ctx, ctx.getString(StringIds.launch_landing_activity));
				if (landingActivity == null) {
					throw new IllegalStateException("HOME launch mode MUST have R.string.launch_landing_activity properly defined");
				}
				intent.setClass(ctx, landingActivity); 
				break;
			case LINEUP:
				intent.setClass(ctx, ActivityRouter.getLineupActivity(ctx));
				intent.putExtra("show_slide_menu", true);
				break;
			case DISCOVER:
				if (!AppSettings.getUserSettings().isLoggedIn() && AppSettings.getUserSettings().needsOnboarding()) {
					intent.setClass(ctx, ActivityRouter.getOnboardingActivity(ctx));
					break;
				}
				
				// DISCOVER checks in order: the wristband gate when wristband is enabled but not
				// granted, then the alternate discover screen, then the default one.
				if(!AppSettings.getUserSettings().hasWristbandAccess() && AppSettings.getUserSettings().isWristbandEnabled()) {
    				intent.setClass(ctx, WristbandSplashActivity.class);
    				break;
    			}

				if (AppSettings.getUserSettings().usesAlternateDiscover()) {
					intent.setClass(ctx, ActivityRouter.getAlternateDiscoverActivity(ctx));
					break;
				}

				intent.setClass(ctx, ActivityRouter.getDiscoverActivity(ctx));
				break;
			case STARTUP_HANDLER:
				Class<?> startupHandler = ClassResolver.resolve(ctx, ctx.getString(StringIds.launch_startup_handler));
				if (startupHandler == null) {
					throw new IllegalStateException("STARTUP_HANDLER launch mode MUST have R.string.launch_startup_handler properly defined");
				}
				intent.setClass(ctx, startupHandler); 
				break;
			case WRISTBAND_WEBVIEW:
                if (AppSettings.getUserSettings().hasWristbandAccess()) {
					intent.setClass(ctx, LandingActivity.class);
				} else {
					intent.setClass(ctx, WristbandSplashActivity.class);
				}
				break;
			case TIMELINE:
				if (!AppSettings.getUserSettings().isLoggedIn() && AppSettings.getUserSettings().needsOnboarding()) {
					intent.setClass(ctx, ActivityRouter.getOnboardingActivity(ctx));
					break;
				}

				Class<?> timelineActivity = ClassResolver.resolve(ctx, "com.goldenvoice.coachellafest.timeline.TimelineTabActivity");
				intent.setClass(ctx, timelineActivity);
				break;

			default:
				throw new IllegalStateException("LAUNCH_MODE must have a valid MODE");
		}
		return intent;
	}

	public void setupMap() {
		// The configuration uses the current app id with the SimpleFest map type; MapInitTask
		// reports to MapLoadListener, which then starts the MapLoadTask.
		MapConfiguration config = MapConfiguration.Factory.create(AppSettings.getUserSettings().getAppId(), MapType.SimpleFest.getConfigType());
		MapInitTask initTask = new MapInitTask(new MapLoadListener(this, config), config);
		BluetoothUtils.executeTask(initTask, new Object[0]);
	}
}
