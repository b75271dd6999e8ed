package com.valtetro.android;

class LauncherLocationCallback implements Callback2 {
    final LauncherEventCallback owner;

    LauncherLocationCallback(LauncherEventCallback owner) {
        this.owner = owner;
    }

    /** Read in place of a saved coordinate when none was saved. */
    private static final int NO_LOCATION = Integer.MIN_VALUE;

    @Override
    public void onSuccess() {
        // With no location saved, the retry asks for the events without one.
        if (PreferenceHelper.getInt(owner.activity, "my_loc_lat", NO_LOCATION) == NO_LOCATION) {
            owner.activity.fetchEvents(null, null);
            return;
        }
        // Coordinates are stored as integer millionths of a degree, e.g. 45500000 becomes 45.5.
        double myLatitude = PreferenceHelper.getInt(owner.activity, "my_loc_lat", 0) / 1E6;
        double myLongitude = PreferenceHelper.getInt(owner.activity, "my_loc_lng", 0) / 1E6;
        owner.activity.fetchEvents(myLongitude, myLatitude);
    }

    @Override
    public void onError() {
        owner.activity.finish();
    }
}
