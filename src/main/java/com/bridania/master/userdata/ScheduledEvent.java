package com.bridania.master.userdata;

import com.bridania.master.database.Database;

import java.util.List;

/**
 * An event the user added to or removed from the schedule ("ScheduledEvents" rows).
 */
public class ScheduledEvent extends UserDataItem {

    public static final UserDataTable table = new UserDataTable("ScheduledEvents", "EventId", "IsScheduled");

    public ScheduledEvent(long id) {
        super(table, id);
    }

    public static List<Long> getAllIds(Database db) {
        return getUnsyncedIds(db, table);
    }

    public long getEventId() {
        return id;
    }

    public boolean isScheduled() {
        return flag;
    }
}
