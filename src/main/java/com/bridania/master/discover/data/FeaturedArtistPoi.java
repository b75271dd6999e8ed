package com.bridania.master.discover.data;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.model.Artist;
import com.bridania.master.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * The featured artists and featured POIs of an app, listed together: artists first.
 */
public class FeaturedArtistPoi {

    public static List<DiscoverItem> loadAll(String appId) {
        List<DiscoverItem> items = new ArrayList<DiscoverItem>();
        items.addAll(Artist.dao.getFeatured(true));
        items.addAll(POI.dao.getFeatured(appId, true));
        return items;
    }
}
