/*
 * Wraps a MapLoadListener as the event listener given to the MapLoadTask that this listener
 * starts.
 */
package com.bridania.master;

import com.bridania.master.map.loader.MapEventListener;

class MapEventAdapter implements MapEventListener {
	final MapLoadListener listener;
	MapEventAdapter(MapLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(String event) {
	}
}
