package com.bridania.master.scavenger;

import com.bridania.master.model.POI;

import java.util.ArrayList;
import java.util.List;

/**
 * The POIs of the hunt, as loaded for its subtypes. The list is never null.
 */
class PoiList {
    final List<POI> items = new ArrayList<POI>();
}
