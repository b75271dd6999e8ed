package com.bridania.master.modelcore;

/**
 * Base of every model read from a table. Each model names its type, by which ModelManager finds
 * its table.
 */
public abstract class Model {

    public enum ModelType {
        ARTIST, EVENT, POI, GEOFENCE, STAGE_ADDRESS, SUB_TYPE, TAG, TAG_MAPPING, TICKETS,
        TIMELINE_FB_FRIEND, TIMELINE_LOCATION, TIMELINE_POST, VENDOR_FOOD_TYPE, VENDOR_REVIEW,
        ARTIST_SUB_TYPE, MAP_PIN_ITEM_TYPE, NEWS, FESTIVAL
    }

    public abstract long getId();

    public abstract ModelType getModelType();
}
