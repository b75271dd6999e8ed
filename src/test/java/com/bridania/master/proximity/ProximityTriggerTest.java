/*
 * Runs the proximity feature against a local ProximityServer, created fresh for each test with 0
 * and its data file. setUp writes the server URL and the enabled flag into app_settings. It binds
 * a Messenger in place of the altbeacon BeaconService so each request's what code is recorded,
 * grants fine location, and clears the BeaconManager singleton and Google API client.
 * startProximity initializes the manager and polls until the beacon service has received a
 * request. The beacon tests then call the library's notifiers by hand, and the geofence tests
 * replay started service intents. waitForNotification polls the notification manager while
 * draining the main looper.
 */
package com.bridania.master.proximity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.TextView;

import com.bridania.master.R;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.proximity.manager.geofence.GeofenceManager;
import com.bridania.master.proximity.manager.geofence.ReceiveTransitionsIntentService;
import com.bridania.master.proximity.model.BeaconData;
import com.bridania.master.proximity.model.ProximityStore;
import com.bridania.master.proximity.model.ReactionGroup;
import com.bridania.master.server.ProximityServer;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.social.news.NewsDetailActivity;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Proximity rules come from the proximity server; a beacon sighting or a geofence transition under
 * a rule fires its reaction: a news item and a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ProximityTriggerTest {

    /**
     * Shared by the Region and the Beacon built in the tests, so the ranged beacon (UUID, 1, 1)
     * falls inside the region (UUID, 1, 1).
     */
    private static final String UUID = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";

    private Application app;
    private ProximityServer server;
    /** What the app asked of the device's beacon scanning service. */
    private final List<Integer> beaconServiceRequests = new ArrayList<Integer>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new server for each test; tearDown stops it, so no state carries over between tests.
        server = new ProximityServer(0, new File(ProximityServer.DATA_FILE));
        server.start();
        // Written straight into the preferences before BeaconManager.initialize, so startup sees
        // both the server URL and proximity enabled.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("BeaconsUrl", server.getUrl()).putBoolean("ProximityEnabled", true).commit();
        // The handler runs on the main looper, so requests are recorded only when a test idles
        // that looper.
        Messenger beaconService = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                beaconServiceRequests.add(msg.what);
            }
        });
        // Any bind to BeaconService now receives this Messenger's binder, so the library's
        // requests land in the handler above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class), beaconService.getBinder());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Each test starts as a new process does, without the proximity manager of an earlier test.
        Field instance = BeaconManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The static Google API client is cleared together with the singleton, so initialize
        // builds both again.
        BeaconManager.googleApiClient = null;
    }

    private void startProximity() throws Exception {
        BeaconManager.initialize(app);
        // Each round sleeps 10 ms and drains the main looper. At 500 rounds that is about 5
        // seconds before the assertion fails.
        for (int i = 0; i < 500 && beaconServiceRequests.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the rules' beacon regions are monitored", !beaconServiceRequests.isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Uses the same polling of about 5 seconds. Exactly one notification must then exist, so a
     * second firing of a reaction fails here.
     */
    private Notification waitForNotification() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 500 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private void simulateLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The shadow LocationManager keeps this fix. The geofence tests set it before registering
        // fences, so the fences are checked against it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private String storedNews() {
        Cursor cursor = DatabaseHelper.getInstance().rawQuery("SELECT Subject FROM News");
        try {
            // Returns only the first News row's Subject, or null when the table is empty.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Test
    public void enteringBeaconRegionFiresReactionAndNews() throws Exception {
        startProximity();
        // The altbeacon singleton's registered notifiers are invoked by hand below, with no
        // scanning involved.
        org.altbeacon.beacon.BeaconManager beacons = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app);
        Region region = new Region("11", Identifier.parse(UUID), Identifier.fromInt(1), Identifier.fromInt(1));
        Beacon beacon = new Beacon.Builder().setId1(UUID).setId2("1").setId3("1").setRssi(-60).build();

        // Region entry goes to every monitor notifier before the beacon is ranged at -60 RSSI
        // through every range notifier.
        for (MonitorNotifier notifier : beacons.getMonitoringNotifiers()) {
            notifier.didEnterRegion(region);
        }
        for (RangeNotifier notifier : beacons.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Arrays.asList(beacon), region);
        }

        Notification notification = waitForNotification();
        assertEquals("Welcome to the main stage!", shadowOf(notification).getContentText());
        // The stored news keeps the markup, while the notification text and the detail subject are
        // plain.
        assertEquals("<b>Welcome</b> to the main stage!", storedNews());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals("Welcome to the main stage!",
                ((TextView) detail.findViewById(R.id.news_detail_subject)).getText().toString());
        // Logs reach the server off the test thread, so this polls for about 5 seconds without
        // draining the looper. The first log's first reaction must be 31.
        for (int i = 0; i < 500 && server.getLogs().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(31, server.getLogs().get(0).getAsJsonArray("Reactions").get(0).getAsJsonObject().get("ReactionId").getAsInt());
    }

    @Test
    public void geofenceTransitionReachesProximityManager() throws Exception {
        // at the food court
        simulateLocation(36.1628, -86.7815);

        startProximity();

        Intent transition = null;
        // Drains the started-service queue and keeps the last intent aimed at
        // ReceiveTransitionsIntentService.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (ReceiveTransitionsIntentService.class.getName().equals(started.getComponent().getClassName())) {
                transition = started;
            }
        }
        // Handles the geofence intent on the test thread. This should produce the food-court
        // notification.
        Robolectric.buildIntentService(ReceiveTransitionsIntentService.class, transition).create().handleIntent();

        Notification notification = waitForNotification();
        assertEquals("Tacos are half price for the next hour.", shadowOf(notification).getContentText());
    }

    @Test
    public void proximityDatabaseOfAnOlderVersionTakesTheFetchedRules() throws Exception {
        // A database named after the app id plus "-1", marked as version 2, exists before
        // startProximity opens it.
        SQLiteDatabase older = app.openOrCreateDatabase(AppSettings.getPrefs().getAppId() + "-1", Context.MODE_PRIVATE, null);
        older.setVersion(2);
        older.close();

        startProximity();

        assertEquals("Main stage gate", BeaconData.findById(11).name);
    }

    @Test
    public void reactionGroupLimitHoldsAfterItsWindowRestarts() throws Exception {
        startProximity();
        BeaconData gate = BeaconData.findById(11);
        // With no interval on the beacon, only the group's limit can hold back the second
        // sighting.
        gate.intervalMillis = 0;
        ProximityStore.save(gate);
        // The group showed its one display long ago, so its window starts again with the next one.
        ReactionGroup group = ReactionGroup.findById(41);
        group.maxDisplays = 1;
        group.windowSeconds = 60;
        group.displayCount = 1;
        // 120000 ms is twice the 60 s window, so the old window has ended even though the count
        // already equals maxDisplays 1.
        group.lastDisplayMillis = System.currentTimeMillis() - 120000;
        ProximityStore.save(group);
        Region region = new Region("11", Identifier.parse(UUID), Identifier.fromInt(1), Identifier.fromInt(1));
        Beacon beacon = new Beacon.Builder().setId1(UUID).setId2("1").setId3("1").setRssi(-60).build();

        // Two sightings in a row. waitForNotification then requires exactly one, so the restarted
        // window must still cap the group at one display.
        for (int i = 0; i < 2; i++) {
            for (RangeNotifier notifier : org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app).getRangingNotifiers()) {
                notifier.didRangeBeaconsInRegion(Arrays.asList(beacon), region);
            }
        }

        waitForNotification();
    }

    @Test
    public void geofenceSavedAfterAnEmptiedBatchIsRegistered() throws Exception {
        // at the gate
        simulateLocation(36.1500, -86.7900);
        // The stage lies a few kilometres from the simulated fix, far outside its 100 m radius.
        // The entrance is centred on the fix.
        BeaconData stage = new BeaconData();
        stage.id = 13;
        stage.radius = 100;
        stage.latitude = 36.1700;
        stage.longitude = -86.7700;
        BeaconData entrance = new BeaconData();
        entrance.id = 14;
        entrance.radius = 100;
        entrance.latitude = 36.1500;
        entrance.longitude = -86.7900;
        GeofenceManager geofences = new GeofenceManager(app);

        geofences.addRule(stage);
        geofences.start();
        // The emptied batch saved between the two additions is the case under test: the later save
        // must still register the entrance fence.
        geofences.removeAllRules();
        geofences.saveRules();
        // The main looper is drained after each save so any posted registration work runs before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
        geofences.addRule(entrance);
        geofences.saveRules();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> entered = new ArrayList<String>();
        // Every started service intent is parsed as a geofencing event. Only fence 14 may trigger,
        // so the removed stage fence 13 must not appear.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            for (Geofence fence : GeofencingEvent.fromIntent(started).getTriggeringGeofences()) {
                entered.add(fence.getRequestId());
            }
        }
        assertEquals(Arrays.asList("14"), entered);
    }
}
