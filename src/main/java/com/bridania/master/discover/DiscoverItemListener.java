/*
 * Callbacks for artist or POI item clicks, each given the clicked item's id.
 */
package com.bridania.master.discover;

public interface DiscoverItemListener {
    void onArtistClick(long id);
    void onPoiClick(long id);
}
