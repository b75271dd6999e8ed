package com.bridania.master.proximity.model;

/**
 * When a beacon or geofence rule fires: on entering, on leaving, or on both.
 */
public enum TriggerMode {
    entry,
    exit,
    both
}
