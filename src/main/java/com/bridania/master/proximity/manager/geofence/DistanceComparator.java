/*
 * Orders geofence notifications by straight-line distance from one fixed reference location,
 * nearest first, so GeofenceRegistrar can keep the closest entries when it has too many.
 */
package com.bridania.master.proximity.manager.geofence;

import android.location.Location;

import com.google.android.gms.location.Geofence;

import java.util.Comparator;

class DistanceComparator implements Comparator
{
    final GeofenceRegistrar registrar;
    private Location location;
    public DistanceComparator(GeofenceRegistrar r, Location loc)
    {
        registrar = r;
        location = loc;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator: any object that is not a GeoNotification throws
        // ClassCastException here.
        return this.compareByDistance((GeoNotification)lhs, (GeoNotification)rhs);
    }

    public int compareByDistance(GeoNotification a, GeoNotification b){
        // A null on either side counts as equal, which leaves its position to the sort.
        if(a == null || b == null){
            return 0;
        } else {

            Geofence aFence = a.toGeofence();
            Geofence bFence = b.toGeofence();

            // The request id only names the Location's provider; distanceTo uses just the latitude
            // and longitude set below.
            Location aLoc = new Location(aFence.getRequestId());
            aLoc.setLatitude(a.latitude);
            aLoc.setLongitude(a.longitude);

            Location bLoc = new Location(bFence.getRequestId());
            bLoc.setLatitude(b.latitude);
            bLoc.setLongitude(b.longitude);

            // Distances are in meters. Example: 120.7 m and 80.2 m give
            // a positive value, so b sorts first.
            int value = Float.compare(location.distanceTo(aLoc), location.distanceTo(bLoc));

            //compare by distance to location
            return value;


        }
    }


}
