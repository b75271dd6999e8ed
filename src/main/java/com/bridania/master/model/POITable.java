/*
 * Builds POI models from POI rows joined with the mean rating of their vendor reviews. Every query
 * starts from SELECT, which adds a computed Rating column. fromCursor reads that column when the
 * cursor has it and otherwise leaves the rating at 0. Most queries run through the inherited load
 * on the current app database with the visible filter; loadBySubtype instead queries a database
 * the caller passes and drops removed rows.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.database.Database;
import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.DoubleColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.StringColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The "POIs" rows of the package, and the Discover queries over them. A vendor POI's rating is
 * the mean rating of its rows in VendorReviews.
 */
public class POITable extends QueryTable {

    /**
     * A correlated subquery averages the Rating values of the VendorReviews rows whose VendorId
     * equals this POIId; reviews of 4 and 5 give 4.5, and no reviews give NULL.
     */
    private static final String SELECT = "SELECT POIs.*, (SELECT AVG(Rating) FROM VendorReviews WHERE VendorId=POIs.POIId) AS Rating FROM POIs";

    /**
     * Latitude, Longitude, IsFeatured and IsRemoved are imported and created, but fromCursor does
     * not copy them into the POI.
     */
    POITable() {
        addColumn("POIId", new LongColumn("POIId"));
        addColumn("SubTypeId", new LongColumn("SubTypeId"));
        addColumn("POIName", new StringColumn("POIName"));
        addColumn("ImageUrl", new StringColumn("ImageUrl"));
        addColumn("Description", new StringColumn("Description"));
        addColumn("Latitude", new DoubleColumn("Latitude"));
        addColumn("Longitude", new DoubleColumn("Longitude"));
        addColumn("IsFeatured", new BooleanColumn("IsFeatured"));
        addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
    }

    @Override
    public String getIdColumnName() {
        return "POIId";
    }

    @Override
    public String getTableName() {
        return "POIs";
    }

    @Override
    public Collection<String> getTableNames() {
        return Arrays.asList("POIs");
    }

    @Override
    public Model.ModelType getModelType() {
        return Model.ModelType.POI;
    }

    @Override
    public String getCreateTableSql() {
        // IsFeatured and IsRemoved default to 0, so an imported row without those keys counts as
        // not featured and not removed.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                "POIId INTEGER PRIMARY KEY," +
                "SubTypeId INTEGER," +
                "POIName TEXT," +
                "ImageUrl TEXT," +
                "Description TEXT," +
                "Latitude REAL," +
                "Longitude REAL," +
                "IsFeatured INTEGER DEFAULT 0," +
                "IsRemoved INTEGER DEFAULT 0" +
                ")";
    }

    @Override
    public Model fromCursor(Cursor cursor) {
        POI poi = new POI();
        poi.id = getLong(cursor, "POIId");
        poi.subTypeId = getLong(cursor, "SubTypeId");
        poi.name = getString(cursor, "POIName");
        poi.imageUrl = getString(cursor, "ImageUrl");
        poi.description = getString(cursor, "Description");
        // getColumnIndex gives -1 when the query has no Rating column, for example a plain SELECT
        // * FROM POIs, and the rating is then 0.
        int rating = cursor.getColumnIndex("Rating");
        poi.rating = rating < 0 ? 0 : cursor.getDouble(rating);
        return poi;
    }

    public POI get(long poiId) {
        // POIId is the primary key, so at most one row matches; null means no POI has that id.
        List<POI> pois = load(SELECT + " WHERE POIId=?", String.valueOf(poiId));
        return pois.isEmpty() ? null : pois.get(0);
    }

    /**
     * The POIs of the Discover category (a sub type) by name.
     */
    public List<POI> getCategories(String appId, boolean excludeRemoved, int categoryId) {
        return load(SELECT + " WHERE SubTypeId=? AND " + visible(excludeRemoved) + " ORDER BY POIName", String.valueOf(categoryId));
    }

    /**
     * The reviewed POIs, best mean rating first.
     */
    public List<POI> getHighestRated(String appId, boolean excludeRemoved) {
        // The outer query can filter on the computed Rating alias. POIs without reviews have a
        // NULL Rating and drop out. Ties sort by name: A 4.5, B 4.5, C 3 give A, B, C.
        return load("SELECT * FROM (" + SELECT + " WHERE " + visible(excludeRemoved) + ") WHERE Rating IS NOT NULL ORDER BY Rating DESC, POIName");
    }

    public List<POI> getFeatured(String appId, boolean excludeRemoved) {
        return load(SELECT + " WHERE IsFeatured=1 AND " + visible(excludeRemoved) + " ORDER BY POIName");
    }

    List<POI> loadBySubtype(Database db, int subtype) {
        List<POI> pois = new ArrayList<POI>();
        // Runs on the given database rather than the helper's, and always excludes removed rows.
        Cursor cursor = db.rawQuery(SELECT + " WHERE SubTypeId=? AND IsRemoved=0 ORDER BY POIName", new String[] {String.valueOf(subtype)});
        try {
            while (cursor.moveToNext()) {
                pois.add((POI) fromCursor(cursor));
            }
        } finally {
            // Closing in finally frees the cursor even when fromCursor throws.
            cursor.close();
        }
        return pois;
    }
}
