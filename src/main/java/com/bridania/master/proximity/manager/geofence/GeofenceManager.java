/*
 * Collects geofence rules in memory, hands them to GeofenceRegistrar, and clears them through
 * GeofenceClient using the registrar's PendingIntent. start and saveRules pass the same list to
 * the registrar; only start marks the manager as started.
 */
package com.bridania.master.proximity.manager.geofence;

import android.content.Context;
import android.util.Log;

import com.bridania.master.settings.AppSettings;
import com.bridania.master.settings.ConfigReader;
import com.bridania.master.proximity.model.BeaconData;

import java.util.ArrayList;
import java.util.List;

public class GeofenceManager
{

    private static final String TAG = GeofenceManager.class.getSimpleName();

    private Context context;
    private List<GeoNotification> geofences;

    private GeofenceClient geofenceClient;
    private GeofenceRegistrar store;

    private boolean started;


    public GeofenceManager(Context context)
    {
        this.context = context;

        geofences = new ArrayList<GeoNotification>();
        geofenceClient = new GeofenceClient(context);
        store = new GeofenceRegistrar(context);

        started = false;
    }

    public static boolean isEnabled()
    {
        ConfigReader configReader = AppSettings.getConfig();
        return configReader.isGeofencesEnabled();
    }

    public void removeAllRules()
    {
        Log.d(TAG, "removeAllRules");
        // The registrar's PendingIntent goes to the client, whose intent-based request removes the
        // geofences registered under that intent from Location Services. The local list is emptied
        // without waiting for that result.
        geofenceClient.addGeofences(store.getPendingIntent());
        geofences = new ArrayList<GeoNotification>();

    }

    public void addRule(BeaconData item)
    {
        // Each rule becomes an entry-triggered notification with an empty message, zero dates,
        // linking type 0, linking id 1 and a display cap of Integer.MAX_VALUE. Ids are kept once,
        // so a second rule with id 5 is ignored even if its coordinates differ.
        GeoNotification geoNotification =
                new GeoNotification(item.id, (long) item.radius, "", 0, 0, 0, 1, Integer.MAX_VALUE, 0, true, item.latitude, item.longitude);
        if (!geofences.contains(geoNotification))
        {
            geofences.add(geoNotification);
        }
    }

    public void start()
    {
        started = true;
        store.addGeofences(geofences);
    }

    public void saveRules()
    {
        store.addGeofences(geofences);
    }

    public boolean isStarted()
    {
        return started;
    }
}
