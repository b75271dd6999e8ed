/*
 * Stores a display limit shared by several reactions as one row of the ReactionGroup table. Each
 * row holds the configured cap and window together with a running display count and the time of
 * the last display. toContentValues writes the same five named columns that Table declares,
 * creates and reads back in fromCursor, with GroupId as the key. The single static table is what
 * getAll returns and what findById passes to ProximityStore.
 */
package com.bridania.master.proximity.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;


/**
 * Reactions that share one display limit: maxDisplays (0 never, -1 unlimited) per windowSeconds
 * (-1 never resets).
 */
public class ReactionGroup extends ProximityStore.Row {

    /**
     * One Table object serves every instance: getTable, getAll and findById all hand out this same
     * object.
     */
    static final ModelTable table = new Table();

    public long id;
    public int maxDisplays;
    public long windowSeconds;
    /**
     * The counter and the last display time are stored beside the limits, but nothing in this
     * class changes them; other code must set them before a save.
     */
    public int displayCount;
    public long lastDisplayMillis;

    public static ModelTable getAll() {
        return table;
    }

    public static ReactionGroup findById(long id) {
        // The cast holds because this table's fromCursor only builds ReactionGroup objects, and a
        // null result stays null through the cast.
        return (ReactionGroup) ProximityStore.findById(table, id);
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
        // GroupId is also the name getIdColumnName reports, so the id is written to the row's
        // primary key.
        values.put("GroupId", id);
        values.put("MaxDisplays", maxDisplays);
        values.put("WindowSeconds", windowSeconds);
        values.put("DisplayCount", displayCount);
        values.put("LastDisplayMillis", lastDisplayMillis);
        return values;
    }

    /**
     * Column names are plain strings repeated in toContentValues, the CREATE statement and
     * fromCursor, so renaming one means changing all four places.
     */
    static class Table extends ProximityTable {

        Table() {
            addColumn("GroupId", new LongColumn("GroupId"));
            addColumn("MaxDisplays", new IntegerColumn("MaxDisplays"));
            addColumn("WindowSeconds", new LongColumn("WindowSeconds"));
            addColumn("DisplayCount", new IntegerColumn("DisplayCount"));
            addColumn("LastDisplayMillis", new LongColumn("LastDisplayMillis"));
        }

        @Override
        public String getIdColumnName() {
            return "GroupId";
        }

        @Override
        public String getTableName() {
            return "ReactionGroup";
        }

        @Override
        public String getCreateTableSql() {
            // IF NOT EXISTS lets the statement run on every start without failing once the table
            // exists; INTEGER PRIMARY KEY makes GroupId SQLite's rowid.
            return "CREATE TABLE IF NOT EXISTS ReactionGroup(GroupId INTEGER PRIMARY KEY, MaxDisplays INTEGER,"
                    + " WindowSeconds INTEGER, DisplayCount INTEGER, LastDisplayMillis INTEGER)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // Each column is asked for by name, so the order of columns in the cursor does not
            // matter.
            ReactionGroup group = new ReactionGroup();
            group.id = getLong(cursor, "GroupId");
            group.maxDisplays = getInt(cursor, "MaxDisplays");
            group.windowSeconds = getLong(cursor, "WindowSeconds");
            group.displayCount = getInt(cursor, "DisplayCount");
            group.lastDisplayMillis = getLong(cursor, "LastDisplayMillis");
            return group;
        }
    }
}
