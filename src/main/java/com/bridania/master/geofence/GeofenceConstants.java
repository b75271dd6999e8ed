/*
 * Holds two shared string constants: an empty string and a comma separator.
 */
package com.bridania.master.geofence;

final class GeofenceConstants {

    public static final String EMPTY = new String();
    public static final CharSequence SEPARATOR = ",";
}
