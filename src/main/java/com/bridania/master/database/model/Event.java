/*
 * Models the promoter's festival list. Each row of the Festivals table becomes an Event through
 * Table.fromCursor, and Queries reads those rows from the main database rather than the current
 * app's. forContext picks the row whose id matches the configured app id; failing that, it builds
 * one from the settings.
 */
package com.bridania.master.database.model;

import android.content.Context;
import android.database.Cursor;

import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.ModelTable;
import com.bridania.master.modelcore.StringColumn;
import com.bridania.master.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A festival (an app of the promoter) from the "Festivals" rows of the package: its app id, name,
 * dates as shown (e.g. "June 5-7, 2015") and rank in the promoter's list.
 */
public class Event extends Model {

    /**
     * Shared schema instance; AppDatabase registers it, so every app database file gets a
     * Festivals table.
     */
    public static final Table table = new Table();

    int id;
    String name;
    String date;
    int rank;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.FESTIVAL;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getRank() {
        return rank;
    }

    public static class Queries {

        /**
         * Every festival, by rank.
         */
        public static List<Event> getAll() {
            List<Event> events = new ArrayList<Event>();
            // Reads the main database, so the list is the same whichever app id is current;
            // removed rows are skipped and a lower Rank comes first.
            Cursor cursor = DatabaseHelper.getMainDatabase().rawQuery("SELECT * FROM Festivals WHERE IsRemoved=0 ORDER BY Rank");
            try {
                while (cursor.moveToNext()) {
                    events.add((Event) table.fromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
            return events;
        }

        /**
         * The festival of the current app id; without its row, one named by the settings.
         */
        public static Event forContext(Context context) {
            for (Event event : getAll()) {
                // The first match in rank order wins.
                if (event.id == AppSettings.getConfig().getAppId()) {
                    return event;
                }
            }
            // The fallback keeps the configured id and name; its date stays null and its rank 0.
            Event event = new Event();
            event.id = AppSettings.getConfig().getAppId();
            event.name = AppSettings.getConfig().getFestivalName();
            return event;
        }
    }

    public static class Table extends ModelTable {

        Table() {
            addColumn("FestivalId", new IntegerColumn("FestivalId"));
            addColumn("FestivalName", new StringColumn("FestivalName"));
            addColumn("FestivalDate", new StringColumn("FestivalDate"));
            addColumn("Rank", new IntegerColumn("Rank"));
            // IsRemoved serves only the query filter; fromCursor does not copy it into the model.
            addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
        }

        @Override
        public String getIdColumnName() {
            return "FestivalId";
        }

        @Override
        public String getTableName() {
            return "Festivals";
        }

        @Override
        public Collection<String> getTableNames() {
            // Database.getTableForSection matches section names against this list, so the
            // "Festivals" section resolves to this table.
            return Arrays.asList("Festivals");
        }

        @Override
        public ModelType getModelType() {
            return ModelType.FESTIVAL;
        }

        @Override
        public String getCreateTableSql() {
            // FestivalId INTEGER PRIMARY KEY makes the id SQLite's rowid, so a second row with the
            // same id conflicts instead of being stored twice.
            return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                    "FestivalId INTEGER PRIMARY KEY," +
                    "FestivalName TEXT," +
                    "FestivalDate TEXT," +
                    "Rank INTEGER DEFAULT 0," +
                    "IsRemoved INTEGER DEFAULT 0" +
                    ")";
        }

        @Override
        public Model fromCursor(Cursor cursor) {
            Event event = new Event();
            event.id = getInt(cursor, "FestivalId");
            event.name = getString(cursor, "FestivalName");
            event.date = getString(cursor, "FestivalDate");
            event.rank = getInt(cursor, "Rank");
            return event;
        }
    }
}
