/*
 * Checks a cold start with no reachable server. Before any test, a server is started on a free
 * port and stopped at once, its URL is set as the module's API address, and the module is reset.
 * The launcher, given location permission, an enabled GPS provider and a fix, starts
 * ConfigurationDownloadActivity and finishes. That screen then shows the configuration error
 * dialog, which the test waits for and reads.
 */
package com.valtetro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import orderingserver.OrderingServer;

/**
 * A cold start of the module from its launcher while the ordering server can't be reached: the
 * module's own configuration error, no crash.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingServerDownTest {

    @BeforeClass
    public static void serverDown() throws Exception {
        // Port 0 lets the system choose a free port. Stopping the server straight away leaves a
        // URL on which nothing listens.
        OrderingServer gone = new OrderingServer(0);
        gone.stop();
        // Set before freshModule, so the address is already in place when the module is reset.
        System.setProperty("valtetro.api.url", gone.url());
        OrderingTestSupport.freshModule();
    }

    @Test
    public void launcherShowsTheConfigurationError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrderingTestSupport.parcelStarts();
        final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The fix is simulated after setup, once the launcher exists to receive it.
        shadowOf(locationManager).simulateLocation(new Location(LocationManager.GPS_PROVIDER));

        Intent wait = OrderingTestSupport.received(shadowOf(launcher).getNextStartedActivity());
        assertEquals(ConfigurationDownloadActivity.class.getName(), wait.getComponent().getClassName());
        // After starting the waiting screen, the launcher finishes itself.
        assertTrue(launcher.isFinishing());
        // The waiting screen is built from the exact intent the launcher started. It is kept as a
        // controller so it can be torn down at the end.
        ActivityController<ConfigurationDownloadActivity> waiting = Robolectric.buildActivity(ConfigurationDownloadActivity.class, wait).setup();
        OrderingTestSupport.await(new OrderingTestSupport.Check() {
            @Override
            public boolean ok() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There was error during retrieving configuration data. Please try again later.",
                shadowOf(error).getMessage().toString());
        // Takes the waiting screen through pause, stop and destroy, so its lifecycle ends within
        // the test.
        waiting.pause().stop().destroy();
    }
}
