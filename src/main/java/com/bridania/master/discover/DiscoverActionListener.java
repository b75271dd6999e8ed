package com.bridania.master.discover;

import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;

public interface DiscoverActionListener
{

    public abstract void onArtistSelected(long l);

    /**
     * For events the first id is the parent and the second is the event itself.
     */
    public abstract void onEventSelected(long l, long l1);

    public abstract void onPoiSelected(long l);

    public abstract void onViewAllRequested(DiscoverType discoverType, String s);
}
