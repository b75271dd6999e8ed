package com.valtetro.android;

class LauncherLocationCallback implements Callback2 {
    final LauncherEventCallback owner;

    LauncherLocationCallback(LauncherEventCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // Coordinates are stored as integer millionths of a degree, e.g. 45500000 becomes 45.5;
        // missing values read as 0.0.
        double myLatitude = PreferenceHelper.getInt(owner.activity, "my_loc_lat", 0) / 1E6;
        double myLongitude = PreferenceHelper.getInt(owner.activity, "my_loc_lng", 0) / 1E6;
        owner.activity.fetchEvents(myLongitude, myLatitude);
    }

    @Override
    public void onError() {
        owner.activity.finish();
    }
}
