/*
 * Keeps a fixed in-memory list of ten sample GeoNotification records, built once by the static
 * initializer when the class first loads. The records come in pairs that share their second and
 * seventh constructor arguments and differ in the boolean flag and message. getGeofences hands out
 * the stored list itself, which GeofenceAdder passes to DistanceComparator. toLatLng resolves a
 * record's coordinates by finding the stored record that equals the given one.
 */
package com.bridania.master.geofence;

import com.bridania.master.proximity.manager.geofence.GeoNotification;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Hard-coded sample geofence records.
 */
class GeofenceStore {

    /**
     * Static and shared by every caller. It is filled once during class initialization, before
     * either static method can run.
     */
    private static List<GeoNotification> geofences;

    static {

        // now is in whole seconds since the epoch, so oneDay is now plus 86,400 seconds; for
        // example, now = 1,000,000 gives oneDay = 1,086,400. Every record below gets this same
        // pair of values.
        long now = System.currentTimeMillis() / 1000;
        long oneDay = now + 86400; // 24 hours * 60 minutes * 60 seconds

        GeofenceStore.geofences = new ArrayList<GeoNotification>();

        // The first argument is the record ID. DistanceComparator looks records up by building a
        // GeoNotification from a geofence request ID parsed as a long, so every geofence it sorts
        // needs a record here with that ID.
        GeoNotification record = new GeoNotification(
                1L,
                150L,
                "<p>Got to work. (150)</p>",
                now,
                oneDay,
                0,
                1001L,
                2,
                0,
                true,
                36.15289122,
                -86.78042650
        );
        GeofenceStore.geofences.add(record);
        // Reassigning the single record variable is fine, because add has already stored the
        // previous reference in the list.
        record = new GeoNotification(
                2L,
                150L,
                "<p>Left work. (150)</p>",
                now,
                oneDay,
                0,
                1001L,
                2,
                0,
                false,
                36.152943,
                -86.78043
        );
        GeofenceStore.geofences.add(record);
        record = new GeoNotification(
                3L,
                15L,
                "<p>Got to the Lot. (15)</p>",
                now,
                oneDay,
                0,
                1002L,
                2,
                0,
                true,
                36.15330325,
                -86.78038493
        );
        GeofenceStore.geofences.add(record);
        record = new GeoNotification(
                4L,
                15L,
                "<p>Left the Lot. (15)</p>",
                now,
                oneDay,
                0,
                1002L,
                2,
                0,
                false,
                36.15337900,
                -86.78061400
        );
        GeofenceStore.geofences.add(record);

        record = new GeoNotification(
                5L,
                10L,
                "<p>Got home. (10)</p>",
                now,
                oneDay,
                0,
                1003L,
                2,
                0,
                true,
                36.01796471,
                -86.68279678
        );
        GeofenceStore.geofences.add(record);
        record = new GeoNotification(
                6L,
                10L,
                "<p>Left home. (10)</p>",
                now,
                oneDay,
                0,
                1003L,
                2,
                0,
                false,
                36.017921,
                -86.682722
        );
        GeofenceStore.geofences.add(record);

        record = new GeoNotification(
                7L,
                200L,
                "<p>Got to the neighborhood. (200)</p>",
                now,
                oneDay,
                0,
                1004L,
                2,
                0,
                true,
                36.01824674,
                -86.68375969
        );
        GeofenceStore.geofences.add(record);
        record = new GeoNotification(
                8L,
                200L,
                "<p>Left the neighborhood. (200)</p>",
                now,
                oneDay,
                0,
                1004L,
                2,
                0,
                false,
                36.018477,
                -86.682402
        );
        GeofenceStore.geofences.add(record);

        // This pair repeats the second and seventh argument values (15 and 1002) of records 3 and
        // 4, so those values are shared by four records.
        record = new GeoNotification(
                9L,
                15L,
                "<p>Got to M-Market. (15)</p>",
                now,
                oneDay,
                0,
                1002L,
                2,
                0,
                true,
                36.15488151,
                -86.78218457
        );
        GeofenceStore.geofences.add(record);
        record = new GeoNotification(
                10L,
                15L,
                "<p>Left M-Market. (15)</p>",
                now,
                oneDay,
                0,
                1002L,
                2,
                0,
                false,
                36.155042,
                -86.782245
        );
        GeofenceStore.geofences.add(record);
    }

    /**
     * Returns the stored list itself, so any sorting or modification by one caller is seen by
     * every later caller.
     */
    public static List<GeoNotification> getGeofences() {
        return GeofenceStore.geofences;
    }

    /**
     * Looks up the stored record equal to the argument and builds a LatLng from that record's
     * latitude and longitude.
     */
    public static LatLng toLatLng(GeoNotification geofence) {

        int index;
        LatLng latLng;
        // The lookup uses GeoNotification equality, and the coordinates come from the stored
        // record, not from the argument.
        index = geofences.indexOf(geofence);
        // indexOf returns -1 when no stored record equals the argument.
        if (index != -1) {
            geofence = geofences.get(index);
            latLng = new LatLng(
                    geofence.latitude,
                    geofence.longitude);
        } else {
            // An unknown record yields (0, 0) rather than null, so callers always receive a
            // LatLng. However, they cannot tell a miss from a real point at that position.
            latLng = new LatLng(0f, 0f);
        }
        return latLng;
    }

}
