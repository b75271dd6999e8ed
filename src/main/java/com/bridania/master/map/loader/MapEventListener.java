package com.bridania.master.map.loader;

/**
 * Receives MapLoadTask's events (MapLoadTask.EVENT_*).
 */
public interface MapEventListener {

    void onEvent(String event);
}
