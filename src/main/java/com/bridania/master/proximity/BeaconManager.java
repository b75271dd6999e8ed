/*
 * Turns proximity rule triggers from BeaconRegionManager into actions. Each beacon rule is
 * throttled by its interval, and the or, and and sequence rule states linked to it are advanced.
 * Completed states fire reactions: message reactions are stored as news items and notified, and
 * live reactions are fetched. Each accepted trigger then posts a log with the last known location.
 * A single instance is created by initialize(), and static helpers such as showNotification and
 * fetchProximityData depend on it existing. pendingReactions is rebuilt per trigger, and the
 * static googleApiClient is shared with LocationConnectionCallbacks.
 */
package com.bridania.master.proximity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.bridania.master.DrawableIds;
import com.bridania.master.StringIds;
import com.bridania.master.analytics.AnalyticsTracker;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.database.model.Event;
import com.bridania.master.model.NewsItem;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.proximity.api.LiveMessageTask;
import com.bridania.master.proximity.api.ProximityApi;
import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.ProximityStore;
import com.bridania.master.proximity.model.Reaction;
import com.bridania.master.proximity.model.ReactionGroup;
import com.bridania.master.proximity.model.ReactionType;
import com.bridania.master.proximity.model.RuleState;
import com.bridania.master.proximity.model.RuleType;
import com.bridania.master.proximity.model.TimeWindow;
import com.bridania.master.proximity.model.TriggerMode;
import com.bridania.master.social.news.NewsDetailActivity;
import com.bridania.master.util.BluetoothUtils;
import com.bridania.master.util.TimeUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager implements RuleListener {

	static final String TAG = BeaconManager.class.getSimpleName();

	/**
	 * This is assigned only by initialize(); the public constructor does not set it.
	 */
	private static BeaconManager instance;
	private boolean started = false;

	/**
	 * Replaced with a new list at the start of every onRuleTriggered and filled by fireReaction.
	 * It is then passed to dispatchResults as the completed reactions.
	 */
	private ArrayList<Reaction> pendingReactions;
	/**
	 * Wall-clock time of the last fireReaction call, used to space reactions at least 500 ms
	 * apart.
	 */
	private long lastReactionMillis;

	private Context context;

	com.bridania.master.proximity.manager.beacon.BeaconRegionManager     ruleManager;
	com.bridania.master.proximity.manager.geofence.GeofenceManager  geofenceManager;

	public BeaconManager(Context context) {
		this.context = context;
		// The region manager receives this object as its RuleListener, so it calls
		// onRuleTriggered.
		ruleManager = new com.bridania.master.proximity.manager.beacon.BeaconRegionManager(this.context, this);
		geofenceManager = new com.bridania.master.proximity.manager.geofence.GeofenceManager(this.context);
		connectGoogleApi(context);
	}

	public static BeaconManager getInstance(){
		return instance;
	}
	
	public Context getContext() {
		// The application context is returned rather than the stored one, so notifications and
		// resources do not depend on an Activity.
		return context.getApplicationContext();
	}

	private String getStringResource(int resId) {
		return getContext().getResources().getString(resId);
	}

	@Override
	public void onRuleTriggered(String ruleId, boolean entryTrigger, int proximityRange) {
		Log.d(TAG, "Rule Triggered:"+ruleId + " Entry:" + String.valueOf(entryTrigger));
		long currentTime;

		ArrayList<BeaconData> ruleList = new ArrayList<BeaconData>();
		ArrayList<RuleState> ruleStatesStarted = new ArrayList<RuleState>();
		ArrayList<RuleState> ruleStatesCompleted = new ArrayList<RuleState>();

		pendingReactions = new ArrayList<Reaction>();

		// The id string is parsed with Long.valueOf, so a non-numeric id throws
		// NumberFormatException.
		BeaconData rule = BeaconData.findById(Long.valueOf(ruleId));

		if( rule != null ) {
			Log.d(TAG, "Rule Found!");
			Log.d("FestBeaconManager", rule.name);
			// The reported proximity is kept on the rule and persisted by the save below.
			rule.signalStrength = proximityRange;

			// Entry-mode rules pass only on entry and exit-mode rules only on exit. Any other mode
			// passes both.
			if( (rule.mode != TriggerMode.entry || entryTrigger == true) &&
					(rule.mode != TriggerMode.exit || entryTrigger == false) ) {

				currentTime = System.currentTimeMillis();

				// Example: intervalMillis 60000, last fired at t, triggered again at t+30000, so
				// the trigger is skipped. A rule that has never fired has lastFiredMillis 0 and
				// always passes.
				if( currentTime - rule.lastFiredMillis < rule.intervalMillis ) {
					Log.d(TAG, String.format("Rule(%s) interval has not passed since last fire so we will NOT trigger/report the rule", rule.name));
				}else {				    				                    
					// The fire time is saved before the states are processed, so repeats inside
					// the interval are rejected even if later steps fail.
					rule.lastFiredMillis = currentTime;
					
					ProximityStore.save(rule);

					// This list only ever holds this one rule. Its presence makes dispatchResults
					// post a log for every accepted trigger.
					ruleList.add(rule); // Trigger beacon log.
					com.bridania.master.analytics.AnalyticsTracker.trackEvent(getContext(), getStringResource(StringIds.analytics_category_proximity), getStringResource(StringIds.analytics_action_proximity_rule), String.valueOf(rule.name));

					List<RuleState> relatedRules = RuleState.findByRuleId(rule.id);

					if (relatedRules != null) {
						for( RuleState relatedState : relatedRules ) {
							// An or state starts and completes in the same step and fires its
							// reactions at once.
							if( relatedState.type == RuleType.or ) {
								
								// If its an or rule, immediately trigger. And shortcut it by
								// just sending the logs as completed.
								relatedState.lastMatchMillis = System.currentTimeMillis();
								relatedState.startMillis = System.currentTimeMillis();
								relatedState.completedMillis = System.currentTimeMillis();
								ruleStatesStarted.add(relatedState);
								ruleStatesCompleted.add(relatedState);
								
								// Trigger reactions.
								triggerReactionsForRule(relatedState.ruleId);
								
							}else if( relatedState.type == RuleType.and ) {
								
								// If the last match is beyond the window, reset the rule state.
								if( currentTime - relatedState.lastMatchMillis >= relatedState.windowMillis && relatedState.lastMatchMillis != 0) {
									relatedState.lastMatchMillis = System.currentTimeMillis();
									relatedState.seenIds.clear();
									relatedState.seenIds.add(rule.id);
									
								}else {
									// The first beacon seen opens the state and reports it as
									// started.
									if( relatedState.seenIds.size() == 0 ) { 
										relatedState.seenIds.add(rule.id);
										relatedState.lastMatchMillis = System.currentTimeMillis();
										relatedState.startMillis = System.currentTimeMillis();
										ruleStatesStarted.add(relatedState);
										
									}else if( 
											relatedState.seenIds.contains(rule.id) == false &&
											relatedState.seenIds.contains(rule.id) == false 
											){
										
										relatedState.seenIds.add(rule.id);
										
										// Mark the rule as complete if all the seen ids match
										// the required ones.
										if(  relatedState.seenIds.size() == relatedState.requiredIds.size()  ) {
											relatedState.seenIds.clear();
											relatedState.lastMatchMillis = System.currentTimeMillis();
											relatedState.completedMillis = System.currentTimeMillis();
											
											ruleStatesCompleted.add(relatedState);
											
											triggerReactionsForRule(relatedState.ruleId);
										}else {
											// A repeated beacon never reaches this branch, so the
											// window keeps counting from the last distinct match.
											relatedState.lastMatchMillis = System.currentTimeMillis();
										}

									}else {
										// Saw this ID already within the windowMillis, so don't do anything.
									}
								}
								// The state is saved on every pass, even when the beacon had
								// already been seen.
								ProximityStore.save(relatedState);
							}else if( relatedState.type == RuleType.sequence ) {
								
								// If the current beacon is past the window in time, reset.
								if( currentTime - relatedState.lastMatchMillis >= relatedState.windowMillis && relatedState.lastMatchMillis != 0 ) {
									relatedState.lastMatchMillis = System.currentTimeMillis();
									relatedState.seenIds.clear();
									relatedState.seenIds.add(rule.id);

								}else {
									if( relatedState.seenIds.size() == 0 ) { 
										relatedState.seenIds.add(rule.id);
										relatedState.lastMatchMillis = System.currentTimeMillis();
										relatedState.startMillis = System.currentTimeMillis();
										ruleStatesStarted.add(relatedState);
										
									}else if(
											relatedState.seenIds.contains(rule.id) == false &&
											relatedState.seenIds.contains(rule.id) == false &&
											relatedState.isNextInSequence(rule.id)
											){
										
										relatedState.seenIds.add(rule.id);
										
										// Match sequence?
										if(  relatedState.seenIds.size() == relatedState.requiredIds.size() ) {
											relatedState.seenIds.clear();
											relatedState.lastMatchMillis = System.currentTimeMillis();
											relatedState.completedMillis = System.currentTimeMillis();
											ruleStatesCompleted.add(relatedState);
											triggerReactionsForRule(relatedState.ruleId);
										}else {
											relatedState.lastMatchMillis = System.currentTimeMillis();
										}

									}
								}

								ProximityStore.save(relatedState);
							}
						}
					}

					// Reactions fired above have been appended to pendingReactions by this point.
					dispatchResults(ruleList, ruleStatesStarted, ruleStatesCompleted, pendingReactions);
				}
			}else {
				Log.d(TAG, String.format("Rule Mode(%s) does not match entry(%s)", rule.mode.name(), String.valueOf(entryTrigger)));
			}
		}else {
			Log.d(TAG, "Rule NOT Found!");
		}

	}

	private void triggerReactionsForRule(long ruleId) {
		// With notifications disabled, no reaction fires, so none reaches pendingReactions or the
		// logs.
		if( AppSettings.getInstance().isNotificationsEnabled() ) {
			List<Reaction> reactions = Reaction.findByRuleId(ruleId);
			for( Reaction r : reactions ) {
				fireReaction(r);
			}
		}
	}

	private void fireReaction(Reaction reaction) {
		long currentTime = 0;

		// Short delay between reactions.
		if( System.currentTimeMillis() - lastReactionMillis < 500 ) {
			lastReactionMillis = System.currentTimeMillis();

			try {
				Thread.sleep(500);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		lastReactionMillis = System.currentTimeMillis();

		// A message whose text is literally "null" is skipped. The check applies only to message
		// reactions, not msglive.
		if( reaction.type == ReactionType.message && reaction.message.equals("null")) {
			Log.d(TAG, String.format("Reaction(%s) has a null message", reaction.name));
		}else if( reaction.type == ReactionType.message || reaction.type == ReactionType.msglive ) {

			currentTime = System.currentTimeMillis();
			// The reaction interval throttles like the rule interval above.
			if( currentTime - reaction.lastFiredMillis < reaction.intervalMillis ) {
				Log.d(TAG, String.format("Reaction(%s) interval has not passed since last fire so we will NOT trigger/report the reaction", reaction.name));
			}else {
				boolean triggeredTimeWindow = false;

				// Every active window under its maxTriggers has its count increased, even when
				// several match. One such window is enough to go on. These counts stay incremented
				// even if the group check below stops the reaction.
				List<TimeWindow> timeWindows = TimeWindow.findActive(reaction.id, currentTime);
				for( TimeWindow tw : timeWindows ) {
					if( tw.triggerCount < tw.maxTriggers ) {
						tw.triggerCount += 1;
						ProximityStore.save(tw);
						triggeredTimeWindow = true;
					}else {
						Log.d(TAG, String.format("We have reached our max triggers for this timeWindow: %s", String.valueOf(tw.name)));
					}
				}

				if( triggeredTimeWindow == false ) {
					Log.d(TAG, String.format("We did not find a currently valid TimeWindow for this reaction: %s", reaction.name));
				}else {
					// A groupId of 0 means the reaction has no display group.
					if ( reaction.groupId != 0 ){
						boolean triggeredDisplayCount = false;

						ReactionGroup group = ReactionGroup.findById(reaction.groupId);
						if( group != null ) {
							int originalDisplayCount = group.displayCount;
							// A maxDisplays of 0 blocks the reaction without saving the group. A
							// value of -1 means no limit.
							if ( group.maxDisplays == 0)
							{
								Log.d(TAG, "ReactionsGroups max_displays is 0.");
								return;
							} else if ( group.maxDisplays == -1 ) {
								group.displayCount = originalDisplayCount + 1;
								group.lastDisplayMillis = currentTime;
								triggeredDisplayCount = true;
							} else if ( originalDisplayCount < group.maxDisplays ) {
								group.displayCount = originalDisplayCount + 1;
								group.lastDisplayMillis = currentTime;
								triggeredDisplayCount = true;
							} else {
								long lastDisplayMillis = group.lastDisplayMillis;
								// Once the limit is reached, the count restarts at 1 only after
								// windowSeconds have passed since the last display. A
								// windowSeconds of -1 never restarts. Example: maxDisplays 2,
								// windowSeconds 3600, count 2, last display 90 minutes ago, so the
								// reaction fires; 30 minutes ago, it is blocked.
								if ( group.windowSeconds != -1 &&  currentTime - lastDisplayMillis >= (group.windowSeconds * 1000) ) {
									//Outside of window and max display limit reached, reset
									lastDisplayMillis = currentTime;
									group.lastDisplayMillis = lastDisplayMillis;
									group.displayCount = 1;
									triggeredDisplayCount = true;
								} else if ( originalDisplayCount >= group.maxDisplays ) {
									triggeredDisplayCount = false;
								}
							}
							ProximityStore.save(group);
						} else {
							// A group id with no stored group does not block the reaction.
							triggeredDisplayCount = true;
						}

						if( triggeredDisplayCount == false ) {
							Log.d(TAG, "ReactionsGroups - Reaction not fired.");
							return;
						}
					}
					reaction.lastFiredMillis = currentTime;
					
					ProximityStore.save(reaction);

					AnalyticsTracker.trackEvent(getContext(), 
							getStringResource(StringIds.analytics_category_proximity),
							getStringResource(StringIds.analytics_action_proximity_action),
							String.valueOf(reaction.message));

					if( reaction.type == ReactionType.message ) {
						Log.d(TAG, String.format("Building message for reaction: %s", String.valueOf(reaction.id)));

						ContentValues cv = new ContentValues();
						// The news id is the current timestamp plus the reaction id, for example
						// 1000 + 7 = 1007. The same value becomes the notification id and the item
						// NewsDetailActivity opens.
						long newsItemId = TimeUtils.getTimestamp();
						newsItemId = newsItemId + reaction.id;
						NewsItem newsItem = new NewsItem(newsItemId, reaction.message, reaction.url, TimeUtils.getTimestamp(), TimeUtils.getTimestamp(), AppSettings.getInstance().getUserId());
						cv = newsItem.toContentValues(cv);
						ModelCore.getInstance().save(DatabaseHelper.getDatabase(), NewsItem.Table.getName(), NewsItem.Table.getIdColumn(), cv);

						showNotification(newsItemId, reaction.message);
						pendingReactions.add(reaction);
					}else if( reaction.type == ReactionType.msglive ) {
						// A live reaction is added before its fetch starts, so it is logged
						// whatever the fetch returns.
						pendingReactions.add(reaction);
						fetchLiveMessage(reaction);
					}
				}
			}
		}else {
			Log.d(TAG, String.format("We have an invalid reaction type(%s) this reaction: %s", reaction.type.name(), reaction.name));
		}
	}

	private static void fetchLiveMessage(Reaction reaction) {
		// LiveMessageCallback stores and notifies the fetched message on success.
		BluetoothUtils.runTask(new LiveMessageTask(new LiveMessageCallback()), reaction);
	}

	static void showNotification(long reactionId, String htmlMessage) {
		if( !AppSettings.getInstance().isNotificationsEnabled() ) return;
		// This needs initialize() to have run, because it reads the singleton's context.
		Context context = getInstance().getContext();

		// The id is narrowed to int. It is also the PendingIntent request code, so each id gets
		// its own intent, and FLAG_CANCEL_CURRENT replaces an earlier one with the same id.
		int notificationId = (int) reactionId;
		NotificationManager mNotificationManager = 
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		AppSettings instance = AppSettings.getPrefs();
		// The notification title is the name of the event for the current app.
		Event eventFest = Event.Queries.forContext(instance.getContext());
		String appName = eventFest.getName();

		Intent resultIntent = new Intent(context,  NewsDetailActivity.class);
		resultIntent.putExtra("OpenNewsItemById", reactionId);
		resultIntent.putExtra("showTitle", false);
		resultIntent.putExtra("from_notification", true);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(
				context, notificationId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

		// Html.fromHtml turns the HTML message into plain text for the notification body.
		String contextText = Html.fromHtml(htmlMessage).toString();

		mBuilder.setSmallIcon(DrawableIds.status_bar_ic)
		.setContentTitle(appName)
		.setContentText(contextText)
		.setContentIntent(resultPendingIntent);
		Notification notification = mBuilder.build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Notifying with an id already shown replaces that notification.
		mNotificationManager.notify(notificationId, notification);
	}

	/**
	 * Only the first call creates the instance and keeps its context. Every call still fetches
	 * proximity data.
	 */
	public static void initialize(Context context) {
		if (instance == null) {
			instance = new BeaconManager(context);
		}
		fetchProximityData();
	}

	public static boolean isEnabled() {
		return AppSettings.getInstance().isProximityEnabled();
	}

	public static void fetchProximityData() {
		if (getInstance() != null){
			if (AppSettings.getInstance().isProximityEnabled()) {
				// On success, ProximityJsonCallback parses the JSON; on error, it uploads logs
				// instead.
				ProximityApi.fetchProximityData(getInstance().getContext(), new ProximityJsonCallback());
			}
		}
	}

	public static void uploadLogs() {
		new LogUploadTask().execute();
	}

	//This is where we take the beacons that were triggered
	//and then put together a log object and eventually upload to the server.
	private void dispatchResults(ArrayList<BeaconData> beaconList, ArrayList<RuleState> ruleStatesStarted, ArrayList<RuleState> ruleStatesCompleted, ArrayList<Reaction> completedReactions) {
		// This is null when the location client is not connected, and the logs are then posted
		// without a location.
		Location eventLocation = getLastLocation();
		
		// Only newly started states get the location, and each one is saved with it.
		if (ruleStatesStarted != null && ruleStatesStarted.size() > 0) {
			updateLocations(ruleStatesStarted, eventLocation);
		}
		
		if ( (beaconList.size() > 0) || (completedReactions.size() > 0) || (ruleStatesCompleted.size() > 0)) {
			ProximityApi.postLogs(beaconList, completedReactions, ruleStatesCompleted, eventLocation, new LogPostCallback(this));
		}
	}
	
	private static void updateLocations(ArrayList<RuleState> ruleStatesStarted, Location location) {
		for (RuleState ruleState: ruleStatesStarted) {
			ruleState.setLocation(location);
			ProximityStore.save(ruleState);
		}
	}
	
	/**
	 * This is static, so it is built once for the process. LocationConnectionCallbacks reads it
	 * directly.
	 */
	static GoogleApiClient googleApiClient;
	
	/**
	 * Builds the client only once, and calls connect() whenever isConnected() is false.
	 */
	private void connectGoogleApi(Context context) {
	    if (googleApiClient == null) {
	        // The context and callbacks come from the first instance that reaches this point.
	        googleApiClient = new GoogleApiClient.Builder(context)
	                .addApi(LocationServices.API)
	                .addConnectionCallbacks(new LocationConnectionCallbacks(this))
	                .addOnConnectionFailedListener(new ConnectionFailedListener(this))
	                .build();
	    } else if (googleApiClient.isConnected()) {
	    }
	    
	    if (googleApiClient.isConnected() == false) {
	        googleApiClient.connect();
	    }
	}
	
	/**
	 * Also caches the coordinates in preferences. When isConnected() is false it calls connect() and returns null,
	 * so this dispatch has no location.
	 */
	private Location getLastLocation() {
	    if (googleApiClient.isConnected()) {
	        // Each getLastLocation call queries the fused provider separately.
	        if (LocationServices.FusedLocationApi.getLastLocation(googleApiClient ) != null) {
	        	double latitude = LocationServices.FusedLocationApi.getLastLocation(googleApiClient ).getLatitude();
	    		double longitude = LocationServices.FusedLocationApi.getLastLocation(googleApiClient ).getLongitude();
	    		AppSettings.getPrefs().setLatitude(latitude);
	    		AppSettings.getPrefs().setLongitude(longitude);
	    		return LocationServices.FusedLocationApi.getLastLocation(googleApiClient );
			}
	    } else {
	        googleApiClient.connect();
	    }
	    return null;
	}
}
