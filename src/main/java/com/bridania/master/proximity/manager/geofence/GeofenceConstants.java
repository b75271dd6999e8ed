/*
 * Holds two shared string constants: a comma separator and an empty string.
 */
package com.bridania.master.proximity.manager.geofence;

final class GeofenceConstants {

    public static final CharSequence SEPARATOR = ",";

    public static final String EMPTY = new String();
}
