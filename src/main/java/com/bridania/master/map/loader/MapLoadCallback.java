package com.bridania.master.map.loader;

/**
 * Told whether MapInitTask got the map's data place ready.
 */
public interface MapLoadCallback {

    void onMapLoaded(boolean mapLoaded);
}
