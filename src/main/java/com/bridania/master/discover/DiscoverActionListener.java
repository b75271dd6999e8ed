/*
 * Callbacks a host implements to open an artist, an event with its parent id, a POI, or the full
 * list for one discover type.
 */
package com.bridania.master.discover;

import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;

public interface DiscoverActionListener
{

    public abstract void onArtistSelected(long artistId);

    public abstract void onEventSelected(long parentId, long eventId);

    public abstract void onPoiSelected(long poiId);

    public abstract void onViewAllRequested(DiscoverType discoverType, String title);
}
