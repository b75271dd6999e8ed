// Stand-in for Google Play services' geofencing API (not served; see README "stubs"): keeps the
// geofences, follows Android's LocationManager, and on entering or leaving one sends the app's
// PendingIntent with the transition, which GeofencingEvent.fromIntent reads.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds and removes geofences and reports their transitions.
 */
public class GeofencingApi {

    /** The most geofences one app may have registered. */
    static final int MAX_GEOFENCES = 100;

    private final Map<String, Fence> fences = new LinkedHashMap<String, Fence>();
    private Context context;
    private LocationListener listener;

    GeofencingApi() {
    }

    /**
     * The client does not have to be connected here; the real API requires a connected client.
     */
    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client,
            List<Geofence> geofences, PendingIntent pendingIntent) {
        int added = 0;
        for (Geofence geofence : geofences) {
            if (!fences.containsKey(geofence.getRequestId())) {
                added++;
            }
        }
        // Only the 100-geofence cap is checked. The real API also rejects more than five distinct
        // PendingIntents with GEOFENCE_TOO_MANY_PENDING_INTENTS, which is never returned here.
        if (fences.size() + added > MAX_GEOFENCES) {
            return new PendingResult<Status>(new Status(LocationStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES));
        }
        for (Geofence geofence : geofences) {
            fences.put(geofence.getRequestId(), new Fence((CircularGeofence) geofence, pendingIntent));
        }
        context = client.getContext();
        if (listener == null) {
            startWatching();
        }
        Location last = FusedLocationProviderApi.lastKnownLocation(context);
        if (last != null) {
            onLocation(last);
        }
        return new PendingResult<Status>(new Status(LocationStatusCodes.SUCCESS));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client,
            PendingIntent pendingIntent) {
        removeByIntent(pendingIntent);
        stopWatchingIfEmpty();
        return new PendingResult<Status>(new Status(LocationStatusCodes.SUCCESS));
    }

    private void removeByIntent(PendingIntent pendingIntent) {
        for (Iterator<Fence> it = fences.values().iterator(); it.hasNext(); ) {
            if (it.next().intent.equals(pendingIntent)) {
                it.remove();
            }
        }
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client,
            List<String> geofenceRequestIds) {
        fences.keySet().removeAll(geofenceRequestIds);
        stopWatchingIfEmpty();
        return new PendingResult<Status>(new Status(LocationStatusCodes.SUCCESS));
    }

    private void startWatching() {
        listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without the location permission the geofences are kept but never trigger.
        }
    }

    private void stopWatchingIfEmpty() {
        if (fences.isEmpty() && listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
            listener = null;
        }
    }

    /**
     * Compares the location with every kept geofence and sends one intent per PendingIntent and
     * transition, naming the geofences that made it.
     */
    synchronized void onLocation(Location location) {
        Map<PendingIntent, ArrayList<String>> entered = new LinkedHashMap<PendingIntent, ArrayList<String>>();
        Map<PendingIntent, ArrayList<String>> exited = new LinkedHashMap<PendingIntent, ArrayList<String>>();
        float[] distance = new float[1];
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Fence> it = fences.values().iterator(); it.hasNext(); ) {
            Fence fence = it.next();
            // An expired geofence is dropped only when a location fix arrives. The real service
            // removes it once its duration has passed.
            if (now > fence.geofence.expiresAt) {
                it.remove();
                continue;
            }
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    fence.geofence.latitude, fence.geofence.longitude, distance);
            boolean inside = distance[0] <= fence.geofence.radius;
            boolean wasInside = fence.inside;
            fence.inside = inside;
            // Only enter and exit are reported. A geofence set for GEOFENCE_TRANSITION_DWELL alone
            // never fires here, whereas the real service reports dwell after the loitering delay.
            if (inside && !wasInside) {
                collect(entered, fence, Geofence.GEOFENCE_TRANSITION_ENTER);
            } else if (!inside && wasInside) {
                collect(exited, fence, Geofence.GEOFENCE_TRANSITION_EXIT);
            }
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT);
        stopWatchingIfEmpty();
    }

    private static void collect(Map<PendingIntent, ArrayList<String>> byIntent, Fence fence, int transition) {
        if ((fence.geofence.transitionTypes & transition) == 0) {
            return;
        }
        ArrayList<String> ids = byIntent.get(fence.intent);
        if (ids == null) {
            ids = new ArrayList<String>();
            byIntent.put(fence.intent, ids);
        }
        ids.add(fence.geofence.requestId);
    }

    private void send(Map<PendingIntent, ArrayList<String>> byIntent, int transition) {
        for (Map.Entry<PendingIntent, ArrayList<String>> entry : byIntent.entrySet()) {
            Intent fillIn = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_LIST, entry.getValue());
            try {
                entry.getKey().send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                removeByIntent(entry.getKey());
            }
        }
    }

    /**
     * A kept geofence, the intent its transitions go to, and whether the device is inside it.
     */
    private static final class Fence {

        final CircularGeofence geofence;
        final PendingIntent intent;
        boolean inside;

        Fence(CircularGeofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
        }
    }
}
