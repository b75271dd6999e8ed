/*
 * Stores each beacon rule with its progress, one row per rule keyed by RuleId. The id lists are
 * written as text through ProximityStore.joinIds and read back through splitIds, and the type is
 * written as its enum name, so toContentValues and Table.fromCursor must agree column by column.
 * findByRuleId loads rules through ProximityStore.query and filters them in memory on requiredIds.
 * isNextInSequence uses the number of seen ids as the position in requiredIds, so sequence
 * progress depends on seenIds being appended in order.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;

import com.bridania.master.modelcore.DoubleColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * A rule over beacons (requiredIds, in order for a sequence) and how far it has got: the beacons
 * seen in the current window and when it started, last matched and completed.
 */
public class RuleState extends ProximityStore.Row {

    static final ModelTable table = new Table();

    public long ruleId;
    /**
     * The or default only applies to a state built in code; fromCursor replaces it with
     * RuleType.valueOf of the stored name, which throws on a null or unknown name.
     */
    public RuleType type = RuleType.or;
    public long windowMillis;
    /**
     * Both lists start empty rather than null, so contains and size work on a fresh state.
     */
    public List<Long> requiredIds = new ArrayList<Long>();
    public List<Long> seenIds = new ArrayList<Long>();
    public long startMillis;
    public long lastMatchMillis;
    public long completedMillis;
    /**
     * setLocation stores 0 for both coordinates when given null, the same values an unsaved state
     * already has.
     */
    public double latitude;
    public double longitude;

    public static ModelTable getAll() {
        return table;
    }

    /**
     * The rules that need the given beacon.
     */
    public static List<RuleState> findByRuleId(long beaconId) {
        // The query is given no selection, and each returned rule is checked in Java, so the cost
        // grows with the number of stored rules.
        List<RuleState> states = new ArrayList<RuleState>();
        for (Model row : ProximityStore.query(table, null)) {
            RuleState state = (RuleState) row;
            // The long beaconId is boxed to Long, and Long.equals compares values, so an id loaded
            // by splitIds matches.
            if (state.requiredIds.contains(beaconId)) {
                states.add(state);
            }
        }
        return states;
    }

    /**
     * For a sequence: whether the beacon is the next one after those seen.
     */
    public boolean isNextInSequence(long beaconId) {
        // Example: for requiredIds [7, 9, 4] and seenIds [7], the size 1 points at 9, so only 9 is
        // next. Once three ids are seen, the size check fails before get could go out of range.
        // The Long from get is unboxed for ==, so values are compared, not references.
        return seenIds.size() < requiredIds.size() && requiredIds.get(seenIds.size()) == beaconId;
    }

    public void setLocation(Location location) {
        latitude = location == null ? 0 : location.getLatitude();
        longitude = location == null ? 0 : location.getLongitude();
    }

    @Override
    public long getId() {
        return ruleId;
    }

    @Override
    ModelTable getTable() {
        return table;
    }

    @Override
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("RuleId", ruleId);
        // The enum name is stored as text, so renaming a RuleType constant makes existing rows
        // fail in valueOf.
        values.put("Type", type.name());
        values.put("WindowMillis", windowMillis);
        // The id lists round-trip only through the joinIds and splitIds pair; both lists must use
        // it.
        values.put("RequiredIds", ProximityStore.joinIds(requiredIds));
        values.put("SeenIds", ProximityStore.joinIds(seenIds));
        values.put("StartMillis", startMillis);
        values.put("LastMatchMillis", lastMatchMillis);
        values.put("CompletedMillis", completedMillis);
        values.put("Latitude", latitude);
        values.put("Longitude", longitude);
        return values;
    }

    static class Table extends ProximityTable {

        Table() {
            addColumn("RuleId", new LongColumn("RuleId"));
            addColumn("Type", new TextColumn("Type"));
            addColumn("WindowMillis", new LongColumn("WindowMillis"));
            addColumn("RequiredIds", new TextColumn("RequiredIds"));
            addColumn("SeenIds", new TextColumn("SeenIds"));
            addColumn("StartMillis", new LongColumn("StartMillis"));
            addColumn("LastMatchMillis", new LongColumn("LastMatchMillis"));
            addColumn("CompletedMillis", new LongColumn("CompletedMillis"));
            addColumn("Latitude", new DoubleColumn("Latitude"));
            addColumn("Longitude", new DoubleColumn("Longitude"));
        }

        @Override
        public String getIdColumnName() {
            return "RuleId";
        }

        @Override
        public String getTableName() {
            return "RuleState";
        }

        @Override
        public String getCreateTableSql() {
            // Latitude and Longitude use REAL to match the DoubleColumn entries; the two id lists
            // are TEXT because they are stored joined.
            return "CREATE TABLE IF NOT EXISTS RuleState(RuleId INTEGER PRIMARY KEY, Type TEXT, WindowMillis INTEGER,"
                    + " RequiredIds TEXT, SeenIds TEXT, StartMillis INTEGER, LastMatchMillis INTEGER,"
                    + " CompletedMillis INTEGER, Latitude REAL, Longitude REAL)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            RuleState state = new RuleState();
            state.ruleId = getLong(cursor, "RuleId");
            state.type = RuleType.valueOf(getString(cursor, "Type"));
            state.windowMillis = getLong(cursor, "WindowMillis");
            // splitIds rebuilds new lists from the stored text, so the lists of a loaded state are
            // not shared with any other state.
            state.requiredIds = ProximityStore.splitIds(getString(cursor, "RequiredIds"));
            state.seenIds = ProximityStore.splitIds(getString(cursor, "SeenIds"));
            state.startMillis = getLong(cursor, "StartMillis");
            state.lastMatchMillis = getLong(cursor, "LastMatchMillis");
            state.completedMillis = getLong(cursor, "CompletedMillis");
            state.latitude = getDouble(cursor, "Latitude");
            state.longitude = getDouble(cursor, "Longitude");
            return state;
        }
    }
}
