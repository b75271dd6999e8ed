package com.bridania.master.geofence;

import android.location.Location;

import com.bridania.master.proximity.manager.geofence.GeoNotification;
import com.google.android.gms.location.Geofence;

import java.util.Comparator;
import java.util.List;

/**
 * Class to compare geofences by distance.
 */
class DistanceComparator
        implements Comparator {

    final GeofenceAdder owner;
    private List<GeoNotification> geofenceRecords;
    private Location location;

    /**
     * Raw Comparator: every element sorted must be a Geofence, or the cast throws
     * ClassCastException.
     */
    @Override
    public int compare(Object geofence1, Object geofence2) {
        return this.compareByDistance(
                (Geofence) geofence1,
                (Geofence) geofence2);
    }

    /**
     * Creates a new DistanceComparator instance with the specified geofenceList
     * and location.
     *
     * @param host the GeofenceAdder instance that created the comparator
     * @param geofenceList the list of available geofence records
     * @param location the location to compare the geofences against
     */
    public DistanceComparator(GeofenceAdder host, List geofenceList, Location location) {
        this.owner = host;
        this.geofenceRecords = geofenceList;
        this.location = location;
    }

    /**
     * Compare two geofences by distance from the location
     *
     * @param a the first of two geofences
     * @param b the other geofence
     * @return the comparison result
     */
    public int compareByDistance(Geofence a, Geofence b) {

        // Request IDs must parse as decimal longs, and indexOf relies on GeoNotification equality
        // matching a record built from the ID alone.
        GeoNotification geofence1 = this.geofenceRecords.get(
                this.geofenceRecords.indexOf(
                        new GeoNotification(Long.valueOf(a.getRequestId()))));

        GeoNotification geofence2 = this.geofenceRecords.get(
                this.geofenceRecords.indexOf(
                        new GeoNotification(Long.valueOf(b.getRequestId()))));

        Location loc1 = new Location(a.getRequestId());
        loc1.setLatitude(geofence1.latitude);
        loc1.setLongitude(geofence1.longitude);

        Location loc2 = new Location(b.getRequestId());
        loc2.setLatitude(geofence2.latitude);
        loc2.setLongitude(geofence2.longitude);

        // Distances are in meters, and ascending order puts the nearest first, e.g. 40 m sorts
        // before 120 m.
        Float distance1 = this.location.distanceTo(loc1);
        Float distance2 = this.location.distanceTo(loc2);

        return distance1.compareTo(distance2);
    }
}
