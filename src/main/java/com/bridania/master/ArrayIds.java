package com.bridania.master;

/**
 * Array resource ids under the names the code uses, each set from the generated R.
 */
public final class ArrayIds {
    public static final int poi_excluded_categories = R.array.poi_excluded_categories;
    public static final int scavenger_hunt_subtypes = R.array.scavenger_hunt_subtypes;
}
