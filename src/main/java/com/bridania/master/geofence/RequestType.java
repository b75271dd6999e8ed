package com.bridania.master.geofence;

/**
 * Identifies the type of the request used in GeofenceRemover
 */
public enum RequestType {
    /**
     * INTENT removes by removeIntent; LIST removes by geofenceIds in GeofenceRemover.
     */
    INTENT, LIST
}
