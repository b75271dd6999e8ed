/*
 * Describes the "Events" table and runs the event queries. Ten columns are registered and created,
 * fromCursor copies seven of them into an Event, and each query passes SQL to load. IsFeatured,
 * ScheduleCount and IsRemoved appear only in WHERE and ORDER BY clauses. getFeatured feeds
 * FeaturedEventsActivity and getForArtist feeds ArtistDetailActivity.
 */
package com.bridania.master.model;

import android.database.Cursor;

import com.bridania.master.modelcore.BooleanColumn;
import com.bridania.master.modelcore.IntegerColumn;
import com.bridania.master.modelcore.LongColumn;
import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.StringColumn;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The "Events" rows of the package, and the Discover queries over them. ScheduleCount is the
 * number of festival-goers who put the event in their schedule.
 */
public class EventTable extends QueryTable {

    EventTable() {
        addColumn("EventId", new LongColumn("EventId"));
        addColumn("ArtistId", new LongColumn("ArtistId"));
        addColumn("StageId", new LongColumn("StageId"));
        addColumn("EventName", new StringColumn("EventName"));
        addColumn("ImageUrl", new StringColumn("ImageUrl"));
        addColumn("StartTime", new LongColumn("StartTime"));
        addColumn("EndTime", new LongColumn("EndTime"));
        addColumn("IsFeatured", new BooleanColumn("IsFeatured"));
        addColumn("ScheduleCount", new IntegerColumn("ScheduleCount"));
        addColumn("IsRemoved", new BooleanColumn("IsRemoved"));
    }

    @Override
    public String getIdColumnName() {
        return "EventId";
    }

    @Override
    public String getTableName() {
        return "Events";
    }

    @Override
    public Collection<String> getTableNames() {
        return Arrays.asList("Events");
    }

    @Override
    public Model.ModelType getModelType() {
        return Model.ModelType.EVENT;
    }

    @Override
    public String getCreateTableSql() {
        // StartTime and EndTime are INTEGER seconds, so ORDER BY StartTime sorts chronologically.
        // The DEFAULT 0 flags leave a new row unfeatured, unscheduled and not removed.
        return "CREATE TABLE IF NOT EXISTS " + getTableName() + "(" +
                "EventId INTEGER PRIMARY KEY," +
                "ArtistId INTEGER," +
                "StageId INTEGER," +
                "EventName TEXT," +
                "ImageUrl TEXT," +
                "StartTime INTEGER," +
                "EndTime INTEGER," +
                "IsFeatured INTEGER DEFAULT 0," +
                "ScheduleCount INTEGER DEFAULT 0," +
                "IsRemoved INTEGER DEFAULT 0" +
                ")";
    }

    @Override
    public Model fromCursor(Cursor cursor) {
        // Only seven of the ten columns are read; the flags and counts stay in the table.
        Event event = new Event();
        event.id = getLong(cursor, "EventId");
        event.artistId = getLong(cursor, "ArtistId");
        event.stageId = getLong(cursor, "StageId");
        event.name = getString(cursor, "EventName");
        event.imageUrl = getString(cursor, "ImageUrl");
        event.startTime = getLong(cursor, "StartTime");
        event.endTime = getLong(cursor, "EndTime");
        return event;
    }

    /**
     * The featured events by start time.
     */
    public List<Event> getFeatured() {
        // Filters IsRemoved=0 directly rather than through visible, so removed events never appear
        // in this list.
        return load("SELECT * FROM Events WHERE IsFeatured=1 AND IsRemoved=0 ORDER BY StartTime");
    }

    /**
     * The events someone scheduled, most scheduled first.
     */
    public List<Event> getMostScheduled(String appId, boolean excludeRemoved) {
        // ScheduleCount>0 drops events nobody scheduled. Equal counts go by start time: for counts
        // 9, 4, 4, the earlier of the two fours comes first.
        return load("SELECT * FROM Events WHERE ScheduleCount>0 AND " + visible(excludeRemoved) + " ORDER BY ScheduleCount DESC, StartTime");
    }

    /**
     * An artist's events by start time.
     */
    public List<Event> getForArtist(long artistId) {
        // The artist id is bound as a parameter; an artist with no events, or with only removed
        // ones, matches no rows.
        return load("SELECT * FROM Events WHERE ArtistId=? AND IsRemoved=0 ORDER BY StartTime", String.valueOf(artistId));
    }
}
