/*
 * Retrofit callback for EventFragment's event-detail request. On success it hides the spinner and
 * opens the event's venue. When the detail has no venue, it shows the ordering-closed toast and
 * finishes the activity instead. On failure it hides the spinner and shows the error message in a
 * dialog.
 */
package com.valtetro.android.fragments;

import android.widget.Toast;

import com.valtetro.android.AppHelper;
import com.valtetro.android.R;
import com.valtetro.android.data.EventDetail;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class EventDetailCallback extends ErrorCallback {
    final EventFragment eventFragment;

    EventDetailCallback(EventFragment eventFragment)
    {
        this.eventFragment = eventFragment;
    }

    @Override
    public void success(Object o, Response response) {
        onEventDetailLoaded((EventDetail)o, response);
    }

    @Override
    public void handleError(String message, boolean bool) {
        // 8 is the value of View.GONE.
        eventFragment.setSpinnerVisible(8);
        AppHelper.showMessageDialog(message, this.eventFragment.getActivity());
    }

    public void onEventDetailLoaded(EventDetail eventDetail, Response response) {
        eventFragment.setSpinnerVisible(8);
        if (eventDetail.getVenue() != null) {
            eventFragment.openVenue(eventDetail.getVenue());
        } else {
            Toast.makeText(eventFragment.context, eventFragment.getString(R.string.mobile_ordering_close),
                    Toast.LENGTH_SHORT).show();
            eventFragment.getActivity().finish();
        }
    }
}
