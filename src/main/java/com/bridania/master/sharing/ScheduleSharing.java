package com.bridania.master.sharing;

import com.bridania.master.ResourceIds;
import com.bridania.master.database.DatabaseHelper;
import com.bridania.master.model.ScheduledEventIds;
import com.bridania.master.util.AppContext;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's schedule sharing with friends: available when the app offers it
 * (GP_SHARING_SCHEDULE_ENABLED), enabled when available and switched on by the user. The ids of
 * the scheduled events go through Parse (class "SharedSchedule", field "eventIds"); the own
 * schedule is sent and friends' ones fetched together, when the friends list arrives.
 */
public final class ScheduleSharing {

    static final String KEY_ENABLED = "ScheduleSharingEnabled";
    static final String CLASS_NAME = "SharedSchedule";
    private static final ScheduleSharing instance = new ScheduleSharing();

    private final Map<String, Schedule> sharedSchedules = new HashMap<String, Schedule>();

    /**
     * A friend's shared schedule.
     */
    public static class Schedule {
        public final List<Long> eventIds = new ArrayList<Long>();
    }

    private ScheduleSharing() {
    }

    public static ScheduleSharing getInstance() {
        return instance;
    }

    public boolean isAvailable() {
        return AppContext.getContext().getResources().getBoolean(ResourceIds.GP_SHARING_SCHEDULE_ENABLED);
    }

    public boolean isEnabled() {
        return isAvailable() && LocationSharing.prefs().getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        LocationSharing.prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * The friend's last shared schedule, or null when the friend shares none.
     */
    public Schedule getSharedSchedule(String friendId) {
        synchronized (sharedSchedules) {
            return sharedSchedules.get(friendId);
        }
    }

    /**
     * Sends the own schedule and fetches the given friends' ones. Blocking; called off the UI
     * thread.
     */
    public void fetchShared(List<String> friendIds) {
        if (!isEnabled()) {
            return;
        }
        ParseSharing.save(CLASS_NAME, "eventIds", ScheduledEventIds.getAll(DatabaseHelper.getDatabase()));
        List<ParseObject> objects = ParseSharing.fetch(CLASS_NAME, friendIds);
        synchronized (sharedSchedules) {
            for (ParseObject object : objects) {
                Schedule schedule = new Schedule();
                List<Number> ids = object.getList("eventIds");
                if (ids != null) {
                    for (Number id : ids) {
                        schedule.eventIds.add(id.longValue());
                    }
                }
                sharedSchedules.put(object.getString("facebookId"), schedule);
            }
        }
    }
}
