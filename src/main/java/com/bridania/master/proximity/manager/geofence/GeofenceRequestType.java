/*
 * Enumerates two geofence request kinds, INTENT and LIST, for callers to choose between.
 */
package com.bridania.master.proximity.manager.geofence;

public enum GeofenceRequestType {
    INTENT,
    LIST
}
