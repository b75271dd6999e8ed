/*
 * Opens the detail screen for one event row. With a network connection it saves the event through
 * AppHelper, starts EventVenueDetailActivity with the event under the "event_selected" extra, and
 * turns off the transition animation. Without a connection it only shows a short toast.
 */
package com.valtetro.android.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valtetro.android.AppHelper;
import com.valtetro.android.EventVenueDetailActivity;
import com.valtetro.android.data.Event;

class EventRowClickListener implements View.OnClickListener {
    final Event event;

    final EventListAdapter adapter;

    EventRowClickListener(EventListAdapter adapter, Event event) {
        super();
        this.adapter = adapter;
        this.event = event;
    }

    public void onClick(View view) {
        if (AppHelper.isNetworkConnected(adapter.eventFragment.context)) {
            Intent localIntent = new Intent(adapter.eventFragment.context, EventVenueDetailActivity.class);
            localIntent.putExtra("event_selected", this.event);
            AppHelper.saveEvent(adapter.eventFragment.getActivity(), this.event);
            adapter.eventFragment.startActivity(localIntent);
            // Passing 0 for both animations removes the enter and exit transitions.
            adapter.eventFragment.getActivity().overridePendingTransition(0, 0);
        }
        else {
            Toast.makeText(adapter.eventFragment.context, "Network not available!", Toast.LENGTH_SHORT).show();
        }
    }
}
