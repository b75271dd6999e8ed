package com.bridania.master.sharing;

import com.bridania.master.ResourceIds;
import com.bridania.master.util.AppContext;

/**
 * The user's schedule sharing with friends: available when the app offers it
 * (GP_SHARING_SCHEDULE_ENABLED), enabled when available and switched on by the user.
 */
public final class ScheduleSharing {

    static final String KEY_ENABLED = "ScheduleSharingEnabled";
    private static final ScheduleSharing instance = new ScheduleSharing();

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
}
