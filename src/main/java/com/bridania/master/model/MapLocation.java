/*
 * Maps a "MapLocations" row (an id, a name and a latitude/longitude pair) to a model through the
 * nested Table. The Table registers the four columns, supplies the create statement and reads rows
 * back. Unlike the other models shown, neither the model nor its table reports a ModelType; both
 * return null.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.DoubleColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;

/**
 * A named place on the festival map ("MapLocations" rows), which geofence notifications link to.
 */
public class MapLocation extends Model {

    /**
     * Exposed as SCHEMA rather than table and typed as ModelTable, so only base-class methods are
     * reachable.
     */
    public static final ModelTable SCHEMA = new Table();

    long id;
    String name;
    double latitude;
    double longitude;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return null;
    }

    static class Table extends ModelTable {

        Table() {
            addColumn("MapLocationId", new LongColumn("MapLocationId"));
            addColumn("Name", new StringColumn("Name"));
            addColumn("Latitude", new DoubleColumn("Latitude"));
            addColumn("Longitude", new DoubleColumn("Longitude"));
        }

        @Override
        public String getIdColumnName() {
            return "MapLocationId";
        }

        @Override
        public String getTableName() {
            return "MapLocations";
        }

        @Override
        public Collection<String> getTableNames() {
            return Arrays.asList("MapLocations");
        }

        @Override
        public ModelType getModelType() {
            return null;
        }

        @Override
        public String getCreateTableSql() {
            // The table name is written out here rather than taken from getTableName; both must
            // stay "MapLocations" if either one changes.
            return "CREATE TABLE IF NOT EXISTS MapLocations(MapLocationId INTEGER PRIMARY KEY, Name TEXT,"
                    + " Latitude REAL, Longitude REAL)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            MapLocation location = new MapLocation();
            location.id = getLong(cursor, "MapLocationId");
            location.name = getString(cursor, "Name");
            // Latitude and Longitude are REAL columns, read back as doubles with getDouble.
            location.latitude = getDouble(cursor, "Latitude");
            location.longitude = getDouble(cursor, "Longitude");
            return location;
        }
    }
}
