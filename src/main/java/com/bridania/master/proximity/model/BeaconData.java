/*
 * Each trigger is one row of the BeaconData table keyed by BeaconId; the Table class gives the
 * columns read from the fetched JSON, the create SQL and fromCursor, while toContentValues writes
 * the same column names back so ProximityStore.save replaces the row with that id.
 * ProximityParseTask stores these rows and reads each back through findById to give it to the
 * beacon or geofence manager.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.modelcore.DoubleColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;


/**
 * A proximity trigger: a beacon (uuid, major, minor) or a geofence (latitude, longitude, radius in
 * meters). Its id is the rule id the beacon and geofence managers report.
 */
public class BeaconData extends ProximityStore.Row {

    /**
     * One shared instance; ProximityParseTask compares tables against getAll by identity, so the
     * same object must come back each time.
     */
    static final ModelTable table = new Table();

    public long id;
    public String name;
    /**
     * Stored by its constant name and read back with valueOf.
     */
    public TriggerMode mode = TriggerMode.both;
    public long intervalMillis;
    public long lastFiredMillis;
    /**
     * A non-empty uuid makes this a beacon trigger; null or empty makes it a geofence.
     */
    public String uuid;
    public int major;
    public int minor;
    public double radius;
    public double latitude;
    public double longitude;
    /** The signal strength of the last sighting; not stored. */
    public int signalStrength;

    public static ModelTable getAll() {
        return table;
    }

    /**
     * Returns null when no row has this id.
     */
    public static BeaconData findById(long id) {
        return (BeaconData) ProximityStore.findById(table, id);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    ModelTable getTable() {
        return table;
    }

    @Override
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("BeaconId", id);
        values.put("Name", name);
        // mode.name() is the text fromCursor hands to TriggerMode.valueOf, so the two must stay in
        // step.
        values.put("Mode", mode.name());
        values.put("IntervalMillis", intervalMillis);
        values.put("LastFiredMillis", lastFiredMillis);
        values.put("Uuid", uuid);
        values.put("Major", major);
        values.put("Minor", minor);
        values.put("Radius", radius);
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        return values;
    }

    static class Table extends ProximityTable {

        /**
         * Keys are the JSON row keys and also the SQL column names, so they must match
         * getCreateTableSql and toContentValues.
         */
        Table() {
            addColumn("BeaconId", new LongColumn("BeaconId"));
            addColumn("Name", new TextColumn("Name"));
            addColumn("Mode", new TextColumn("Mode"));
            addColumn("IntervalMillis", new LongColumn("IntervalMillis"));
            addColumn("LastFiredMillis", new LongColumn("LastFiredMillis"));
            addColumn("Uuid", new TextColumn("Uuid"));
            addColumn("Major", new IntegerColumn("Major"));
            addColumn("Minor", new IntegerColumn("Minor"));
            addColumn("Radius", new DoubleColumn("Radius"));
            addColumn("Latitude", new DoubleColumn("Latitude"));
            addColumn("Longitude", new DoubleColumn("Longitude"));
        }

        @Override
        public String getIdColumnName() {
            return "BeaconId";
        }

        @Override
        public String getTableName() {
            return "BeaconData";
        }

        @Override
        public String getCreateTableSql() {
            // BeaconId is an INTEGER PRIMARY KEY, so an insert with CONFLICT_REPLACE and an
            // existing id replaces that row instead of adding one.
            return "CREATE TABLE IF NOT EXISTS BeaconData(BeaconId INTEGER PRIMARY KEY, Name TEXT, Mode TEXT,"
                    + " IntervalMillis INTEGER, LastFiredMillis INTEGER, Uuid TEXT, Major INTEGER, Minor INTEGER,"
                    + " Radius REAL, Latitude REAL, Longitude REAL)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            BeaconData beacon = new BeaconData();
            beacon.id = getLong(cursor, "BeaconId");
            beacon.name = getString(cursor, "Name");
            // Mode must hold a TriggerMode constant name; Enum.valueOf throws for any other text,
            // including a null column.
            beacon.mode = TriggerMode.valueOf(getString(cursor, "Mode"));
            beacon.intervalMillis = getLong(cursor, "IntervalMillis");
            beacon.lastFiredMillis = getLong(cursor, "LastFiredMillis");
            beacon.uuid = getString(cursor, "Uuid");
            beacon.major = getInt(cursor, "Major");
            beacon.minor = getInt(cursor, "Minor");
            beacon.radius = getDouble(cursor, "Radius");
            beacon.latitude = getDouble(cursor, "Latitude");
            beacon.longitude = getDouble(cursor, "Longitude");
            return beacon;
        }
    }
}
