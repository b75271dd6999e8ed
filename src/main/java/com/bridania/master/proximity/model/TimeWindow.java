/*
 * Stores the periods in which a reaction may fire, one row per window. Each row is keyed by
 * TimeWindowId, linked to its reaction by ReactionId, and holds a trigger cap with a running
 * trigger count. findActive fetches the windows of one reaction that contain a given instant
 * through a parameterised selection. toContentValues and Table.fromCursor map the same seven
 * columns in both directions.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.TextColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * A period in which a reaction may fire, at most maxTriggers times.
 */
public class TimeWindow extends ProximityStore.Row {

    static final ModelTable table = new Table();

    public long id;
    public long reactionId;
    public String name;
    public long startMillis;
    public long endMillis;
    public int maxTriggers;
    /**
     * This class never raises triggerCount or compares it with maxTriggers; callers do that and
     * then save the row.
     */
    public int triggerCount;

    public static ModelTable getAll() {
        return table;
    }

    /**
     * The reaction's windows that hold the given time.
     */
    public static List<TimeWindow> findActive(long reactionId, long nowMillis) {
        List<TimeWindow> windows = new ArrayList<TimeWindow>();
        // Both bounds are inclusive: a window from 1000 to 2000 matches at 1000 and at 2000 but
        // not at 2001. The arguments are bound as text, and SQLite applies the INTEGER columns'
        // numeric affinity before comparing, so the comparison is numeric.
        String now = String.valueOf(nowMillis);
        // The placeholders take their arguments in order: reaction id, then the instant twice,
        // once for each bound.
        for (Model row : ProximityStore.query(table, "ReactionId=? AND StartMillis<=? AND EndMillis>=?",
                String.valueOf(reactionId), now, now)) {
            // The cast relies on this table's fromCursor building only TimeWindow objects.
            windows.add((TimeWindow) row);
        }
        return windows;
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
        // TimeWindowId is the name getIdColumnName reports, so the id is written to the primary
        // key.
        values.put("TimeWindowId", id);
        values.put("ReactionId", reactionId);
        values.put("Name", name);
        values.put("StartMillis", startMillis);
        values.put("EndMillis", endMillis);
        values.put("MaxTriggers", maxTriggers);
        values.put("TriggerCount", triggerCount);
        return values;
    }

    static class Table extends ProximityTable {

        Table() {
            addColumn("TimeWindowId", new LongColumn("TimeWindowId"));
            addColumn("ReactionId", new LongColumn("ReactionId"));
            addColumn("Name", new TextColumn("Name"));
            addColumn("StartMillis", new LongColumn("StartMillis"));
            addColumn("EndMillis", new LongColumn("EndMillis"));
            addColumn("MaxTriggers", new IntegerColumn("MaxTriggers"));
            addColumn("TriggerCount", new IntegerColumn("TriggerCount"));
        }

        @Override
        public String getIdColumnName() {
            return "TimeWindowId";
        }

        @Override
        public String getTableName() {
            return "TimeWindow";
        }

        @Override
        public String getCreateTableSql() {
            // The INTEGER columns keep StartMillis and EndMillis numeric, which the range test in
            // findActive needs.
            return "CREATE TABLE IF NOT EXISTS TimeWindow(TimeWindowId INTEGER PRIMARY KEY, ReactionId INTEGER, Name TEXT,"
                    + " StartMillis INTEGER, EndMillis INTEGER, MaxTriggers INTEGER, TriggerCount INTEGER)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // Every column is read by name; the name may be null if it was stored as null.
            TimeWindow window = new TimeWindow();
            window.id = getLong(cursor, "TimeWindowId");
            window.reactionId = getLong(cursor, "ReactionId");
            window.name = getString(cursor, "Name");
            window.startMillis = getLong(cursor, "StartMillis");
            window.endMillis = getLong(cursor, "EndMillis");
            window.maxTriggers = getInt(cursor, "MaxTriggers");
            window.triggerCount = getInt(cursor, "TriggerCount");
            return window;
        }
    }
}
