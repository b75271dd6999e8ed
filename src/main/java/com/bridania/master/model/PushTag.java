/*
 * Keeps the push topics and the user's choice for each in the PushTags table of the helper's
 * database, and builds the JSON array of the chosen names. save writes one tag at a time with
 * replace-on-conflict and takes the returned value as the tag's id, so setSelected persists at
 * once. query reads the rows in Position order, so a position only counts once setPosition has
 * been followed by save.
 */
package com.bridania.master.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A push notification topic the festival offers and whether the user subscribed to it
 * ("PushTags" rows, in the server's order). A change of selection is stored at once.
 */
public class PushTag extends Model {

    /**
     * The Table instance shared by every PushTag.
     */
    public static final ModelTable table = new Table();

    private long id;
    private String name;
    private boolean selected;
    private int position;

    /**
     * A new tag has id 0 and position 0 until it is saved and given a position.
     */
    public PushTag(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return null;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        save();
    }

    /**
     * Changes only the object; the database keeps the old position until save runs.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        values.put("Selected", selected);
        values.put("Position", position);
        // An id of 0 marks a tag that was never saved, so PushTagId is left out and SQLite assigns
        // one. A saved tag writes its id, so the replace hits its own row.
        if (id != 0) {
            values.put("PushTagId", id);
        }
        // Because Name is UNIQUE, saving a new tag whose name is already stored deletes the old
        // row under replace and leaves this tag with the id that insert returns.
        id = DatabaseHelper.getInstance().insert(table.getTableName(), values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteAll() {
        // A null WHERE clause deletes every row.
        DatabaseHelper.getInstance().getSQLiteDatabase().delete(table.getTableName(), null, null);
    }

    public static List<PushTag> getAll() {
        return query(null);
    }

    public static List<PushTag> getSelected() {
        return query("Selected=1");
    }

    public static Iterable<PushTag> getSubscribed() {
        return getSelected();
    }

    /**
     * The names of the selected tags.
     */
    public static JSONArray getTagsJson() {
        // The names follow Position order because getSelected sorts by it: selected "b" at 0 and
        // "a" at 1 give ["b","a"].
        JSONArray names = new JSONArray();
        for (PushTag tag : getSelected()) {
            names.put(tag.getName());
        }
        return names;
    }

    private static ArrayList<PushTag> query(String where) {
        ArrayList<PushTag> tags = new ArrayList<PushTag>();
        // Null columns select all columns, and a null where selects all rows; rows are sorted by
        // Position ascending.
        Cursor cursor = DatabaseHelper.getInstance().getSQLiteDatabase().query(table.getTableName(), null, where,
                null, null, null, "Position");
        try {
            while (cursor.moveToNext()) {
                // Table.fromCursor always builds a PushTag, so the cast holds.
                tags.add((PushTag) table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return tags;
    }

    static class Table extends ModelTable {

        Table() {
            addColumn("PushTagId", new LongColumn("PushTagId"));
            addColumn("Name", new StringColumn("Name"));
            addColumn("Selected", new BooleanColumn("Selected"));
            addColumn("Position", new IntegerColumn("Position"));
        }

        @Override
        public String getIdColumnName() {
            return "PushTagId";
        }

        @Override
        public String getTableName() {
            return "PushTags";
        }

        @Override
        public Collection<String> getTableNames() {
            return Collections.emptyList();
        }

        @Override
        public ModelType getModelType() {
            return null;
        }

        @Override
        public String getCreateTableSql() {
            // Name UNIQUE is what turns a second save under the same name into a replacement
            // instead of a duplicate row.
            return "CREATE TABLE IF NOT EXISTS PushTags(PushTagId INTEGER PRIMARY KEY, Name TEXT UNIQUE,"
                    + " Selected INTEGER, Position INTEGER)";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            // The constructor takes only the name and the choice, so the id and the position are
            // set afterwards from their columns.
            PushTag tag = new PushTag(getString(cursor, "Name"), getBoolean(cursor, "Selected"));
            tag.id = getLong(cursor, "PushTagId");
            tag.position = getInt(cursor, "Position");
            return tag;
        }
    }
}
