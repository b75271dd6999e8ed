/*
 * Handles the launcher's event request. A successful body is cast to an event list and, if not
 * null, passed to HomeActivity, and the launcher then finishes without a transition animation. A
 * failure shows an error dialog whose LauncherLocationCallback either retries or closes the
 * launcher.
 */
package com.valtetro.android;

import android.content.Intent;
import android.util.Log;

import com.valtetro.android.data.Event;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class LauncherEventCallback extends ErrorCallback {
    final LauncherActivity activity;

    LauncherEventCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object, Response response) {
        // The unchecked cast assumes the body is an event list; any other type throws
        // ClassCastException here.
        showEvents((ArrayList<Event>)object,response);
    }

    @Override
    public void handleError(String message, boolean isOffline) {
        AppHelper.showErrorDialog(message, activity, new LauncherLocationCallback(this));
    }

    public void showEvents(ArrayList<Event> eventList, Response response) {
        // A null list leaves the launcher on screen with nothing started.
        if (eventList != null) {

            Log.d("******", "eventlist : "+eventList.size());

            Intent intent= new Intent(activity, HomeActivity.class);
            intent.putParcelableArrayListExtra("event",eventList);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
