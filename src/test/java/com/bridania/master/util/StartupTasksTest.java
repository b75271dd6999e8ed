/*
 * Runs StartupTasks as on launch and checks its effects. It checks the tag and settings data
 * loaded from FestivalServer, or from the seed package when the shadow ConnectivityManager reports
 * no network. It also checks that the first-run flag is cleared and that the server receives the
 * user-data packet. runStartup blocks on a latch that the listener counts down, pumping the main
 * looper meanwhile. sentSection then polls the packets the server recorded for this device's
 * section, since the upload may land after onFinished.
 */
package com.bridania.master.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bridania.master.FestivalTestSetup;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.PushTag;
import com.bridania.master.model.Tag;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelManager;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.userdata.LikedArtist;
import com.facebook.Settings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The first start loads the core data from the festival server, or from the seed package when
 * offline, and sends the user-data packet. (The upload URL is read once per process, so every
 * test uses the one shared server.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    private FestivalServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        FestivalTestSetup.initAppData();
        // no Graph API call leaves the machine
        Settings.setFacebookDomain("invalid");
        // The one shared server for the process, for the reason the class note gives.
        server = FestivalServer.shared();
        FestivalTestSetup.serverSettings().commit();
    }

    private void runStartup() throws InterruptedException {
        final CountDownLatch finished = new CountDownLatch(1);
        // Constructing the object alone starts the work; the listener's onFinished is the only
        // signal that it is done.
        new StartupTasks(new StartupListener() {
            @Override
            public void onFinished() {
                finished.countDown();
            }
        });
        // Each round waits up to 10 ms on the latch, then idles the main looper so callbacks
        // posted there can run; 2000 rounds bound the wait at about twenty seconds.
        for (int i = 0; i < 2000 && !finished.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here, with a clear cause, if onFinished never ran, rather than in a later
        // assertion about the data.
        assertEquals(0, finished.getCount());
    }

    /** Waits for the user-data packet of the device with this udid and returns its section of that name. */
    private JsonObject sentSection(String udid, String name) throws InterruptedException {
        JsonObject sent = null;
        // Each round scans every recorded packet and keeps the one for this udid, skipping other
        // devices' packets; after 500 rounds of 20 ms, about ten seconds, it returns null.
        for (int i = 0; i < 500 && sent == null; i++) {
            for (JsonObject packet : server.getPackets()) {
                JsonObject section = packet.getAsJsonObject("AllPackets").getAsJsonObject(name);
                // Every recorded packet must carry the named section with a Udid, or this line
                // throws.
                if (udid.equals(section.get("Udid").getAsString())) {
                    sent = section;
                }
            }
            Thread.sleep(20);
        }
        return sent;
    }

    private String tagName(long id) {
        // getModel throws IllegalArgumentException for an id that was not loaded, which the
        // offline test catches.
        return ((Tag) ModelManager.getInstance().getModel(Model.ModelType.TAG, id)).getDisplayName();
    }

    @Test
    public void firstStartLoadsThePackageFromTheServer() throws Exception {
        runStartup();

        // Tag 2 exists only in the server's package, so finding it proves the package was loaded
        // online.
        assertEquals("Rock", tagName(2));
        assertEquals("Replacement Festival", AppSettings.general().getFestivalName());
        assertFalse(AppSettings.getInstance().isFirstRun());
    }

    @Test
    public void firstStartOfflineLoadsTheSeedPackage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the startup treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        runStartup();

        // Tag 1 is in the seed package, and tag 2 must be missing.
        assertEquals("Music", tagName(1));
        try {
            tagName(2);
            throw new AssertionError("the server's package was loaded");
        } catch (IllegalArgumentException expected) {
            // only in the server's package
        }
        assertFalse(AppSettings.getInstance().isFirstRun());
    }

    @Test
    public void userDataPacketReachesTheServer() throws Exception {
        ContentValues like = new ContentValues();
        like.put("ArtistId", 7);
        like.put("IsLike", 1);
        like.put("PhoneDateUnix", 1700000000L);
        // Inserted straight into the LikedArtists table, so the startup finds exactly one pending
        // like (artist 7) to upload.
        DatabaseHelper.getWritableDatabase().getSQLiteDatabase().insert("LikedArtists", null, like);
        // The udid picks this device's packet out of those the server has recorded.
        String udid = AppSettings.getConfig().getUdid();

        runStartup();

        JsonArray sent = sentSection(udid, "Likes").getAsJsonArray("LikePackets");
        assertEquals(1, sent.size());
        assertEquals(7, sent.get(0).getAsJsonObject().get("ArtistId").getAsLong());
        assertEquals(1, sent.get(0).getAsJsonObject().get("IsLike").getAsInt());
        // The local like rows are deleted once the upload is accepted, which may come after
        // onFinished, so this polls up to 100 times at 20 ms.
        for (int i = 0; i < 100 && !LikedArtist.getAllIds(DatabaseHelper.getReadableDatabase()).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(LikedArtist.getAllIds(DatabaseHelper.getReadableDatabase()).isEmpty());
    }

    @Test
    public void userDataPacketCarriesAccentedPushTags() throws Exception {
        // The tag name contains the non-ASCII é, which must reach the server unchanged through the
        // packet's encoding.
        new PushTag("Caf\u00e9", true).save();
        String udid = AppSettings.getConfig().getUdid();

        runStartup();

        JsonArray tags = sentSection(udid, "UserDeviceInfo").getAsJsonObject("PushPackets").getAsJsonArray("tags");
        assertEquals(1, tags.size());
        assertEquals("Caf\u00e9", tags.get(0).getAsString());
    }
}
