package com.bridania.master.retail.poi;

/**
 * How a PoiAdapter shows its rows: poi_explore adds the scavenger hunt's scan button.
 */
public enum PoiListMode {
    poi_explore
}
