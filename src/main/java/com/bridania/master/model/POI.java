package com.bridania.master.model;

import com.bridania.master.database.Database;
import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.modelcore.Model;

import java.util.List;

/**
 * A point of interest on the festival map (a vendor, a stage, a service), of one sub type. On
 * Discover the subtitle is its image URL. The rating is the mean of its vendor reviews, when read
 * with them.
 */
public class POI extends Model implements DiscoverItem {

    public static final POITable table = new POITable();
    public static final POITable dao = table;

    long id;
    long subTypeId;
    String name;
    String imageUrl;
    String description;
    double rating;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.POI;
    }

    public long getSubTypeId() {
        return subTypeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getRating() {
        return rating;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return imageUrl;
    }

    /**
     * Loads POIs from a given database.
     */
    public static class Loader {

        public static List<POI> loadBySubtype(Database db, int subtype) {
            return table.loadBySubtype(db, subtype);
        }
    }
}
