/*
 * Retrofit callback for EventFragment's events request; both paths first stop the pull-to-refresh
 * indicator and hide the spinner. On success the events are copied into the fragment's list and
 * reported to the host. Then either the first event is opened automatically or the list view is
 * set up. On failure, a message brings up a retry-or-cancel dialog and no message brings up an OK
 * dialog; retry requests the location again, and every other choice finishes the activity.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.EventVenueDetailActivity;
import com.valtetro.android.data.Event;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class EventsCallback extends ErrorCallback {
    final EventFragment eventFragment;

    EventsCallback(EventFragment eventFragment1) {
        super();
        eventFragment = eventFragment1;
    }

    @Override
    public void success(Object o, Response response) {
        onEventsLoaded((ArrayList<Event>) o, response);
    }

    @Override
    public void handleError(String error, boolean sessionError) {
        if (AppetizeManager.getInstance(eventFragment.getActivity()).getConfig().getAppetizeLogEnabled()) {
            Log.d("APPETIZE_SDK_LOG", "Get events list failed.");
        }

        eventFragment.swipeRefresh.setRefreshing(false);
        eventFragment.setSpinnerVisible(View.GONE);
        // A null or empty message falls back to the fixed no-events text, whose OK button finishes
        // the activity.
        if (error != null && error.length() > 0) {
            DialogHelper.showRetryOrCancelDialog(
                    eventFragment.getActivity(),
                    error,
                    new RetryClickListener(this),
                    new FinishOnClickListener(this),
                    new FinishOnCancelListener(this));
        } else {
            DialogHelper.showOkErrorDialog(eventFragment.getActivity(),
                    "No events available right now. Please try again later.",
                    new FinishAfterErrorListener(this));
        }
    }

    public void onEventsLoaded(ArrayList<Event> list, Response response) {
        eventFragment.swipeRefresh.setRefreshing(false);
        eventFragment.setSpinnerVisible(View.GONE);
        // The existing list is cleared and refilled rather than replaced, so anything holding that
        // same list object sees the new contents; a null list is created first.
        if (eventFragment.events != null) {
            eventFragment.events.clear();
            eventFragment.events.addAll(list);
            eventFragment.host.onEventListChanged(eventFragment.events);
        } else {
            eventFragment.events = new ArrayList<>();
            eventFragment.events.addAll(list);
            eventFragment.host.onEventListChanged(eventFragment.events);
        }

        // Auto-open needs canAutoOpen to accept the list and blockFirstVenue to be false;
        // list.get(0) then expects at least one event.
        if (eventFragment.canAutoOpen(list) && !eventFragment.blockFirstVenue) {
            AppHelper.saveEvent(eventFragment.getActivity(), list.get(0));
            // With event detail disabled, the venue loads directly through loadEventDetail; with
            // it enabled, the detail activity opens for the first event.
            if (!AppetizeManager.getInstance(eventFragment.getActivity()).getConfig().isEventDetailEnabled()) {
                eventFragment.loadEventDetail(list.get(0));
            } else {
                Intent intent = new Intent(eventFragment.context, EventVenueDetailActivity.class);
                intent.putExtra("event_selected", list.get(0));
                eventFragment.startActivity(intent);
                eventFragment.getActivity().overridePendingTransition(0, 0);
            }
        } else {
            if (AppetizeManager.getInstance(eventFragment.getActivity()).getConfig().getAppetizeLogEnabled()) {
                if (eventFragment.events != null && eventFragment.events.size() > 0) {
                    Log.d("APPETIZE_SDK_LOG", "Parsed " + eventFragment.events.size() + " Events");
                } else {
                    Log.d("APPETIZE_SDK_LOG", "No Events Parsed");
                }
            }

            // The list view is set up only when no event was opened automatically.
            eventFragment.setupListView();
        }
    }
}
