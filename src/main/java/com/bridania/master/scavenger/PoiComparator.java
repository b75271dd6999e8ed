/*
 * Sorts POIs by their name lower-cased under Locale.US, so case is ignored and a null name sorts
 * as the empty string, ahead of every other name.
 */
package com.bridania.master.scavenger;

import com.bridania.master.model.POI;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the hunt's POIs by name, ignoring case.
 */
class PoiComparator implements Comparator<POI> {

    final ScavengerHuntActivity activity;

    PoiComparator(ScavengerHuntActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(POI left, POI right) {
        return name(left).compareTo(name(right));
    }

    private static String name(POI poi) {
        // A fixed locale keeps the order independent of the device language.
        return poi.getName() == null ? "" : poi.getName().toLowerCase(Locale.US);
    }
}
