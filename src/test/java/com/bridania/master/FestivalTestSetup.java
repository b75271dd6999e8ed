package com.bridania.master;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridania.master.api.VolleyQueueHolder;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.ModelCore;
import com.bridania.master.server.FestivalServer;
import com.bridania.master.settings.AppSettings;
import com.bridania.master.util.BluetoothUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * The setup the festival tests share: the app's settings pointed at the shared replacement festival
 * server, the app's settings and database started, and the core-data package imported from the server.
 */
public final class FestivalTestSetup {

    private FestivalTestSetup() {
    }

    /**
     * The app's settings with ServerUrl set to the shared festival server; the caller commits.
     * The app's request queue is made anew: the old one outlives its test, and a request whose
     * answer that test left undelivered would hold back the later requests to its URL.
     */
    public static SharedPreferences.Editor serverSettings() throws IOException {
        ReflectionHelpers.setStaticField(VolleyQueueHolder.class, "instance", null);
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", FestivalServer.shared().getUrl());
    }

    /**
     * AppSettings and the database started on the app, as the app's start does.
     */
    public static void initAppData() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.initialize(context);
        DatabaseHelper.init(context);
    }

    /**
     * Imports the core-data package from the server the settings name; whether it was taken.
     */
    public static boolean importPackage() throws IOException {
        return ModelCore.getInstance().importPackage(
                BluetoothUtils.openStream(BluetoothUtils.buildPackageUrl(BluetoothUtils.getPackageUrl())),
                DatabaseHelper.getWritableDatabase(), false);
    }
}
