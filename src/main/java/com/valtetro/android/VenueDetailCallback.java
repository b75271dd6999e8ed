/*
 * Receives the event detail for the venue screen, and both outcomes first dismiss a showing
 * progress dialog. Failure then shows the message and leaves the activity open. Success stores the
 * detail and makes the root view visible. Then, when beacon payment at the counter is enabled and
 * the device supports Bluetooth LE, it starts advertising. Otherwise it opens the venue and
 * finishes this activity.
 */
package com.valtetro.android;

import android.view.View;

import com.valtetro.android.data.EventDetail;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class VenueDetailCallback extends ErrorCallback<EventDetail> {

    final EventVenueDetailActivity activity;

    VenueDetailCallback(EventVenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(EventDetail eventDetail, Response response) {
        handleDetail(eventDetail, response);
    }

    @Override
    public void handleError(String message, boolean isTimeOut) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        AppHelper.showMessageDialog(message, activity);
    }

    public void handleDetail(EventDetail eventDetail, Response response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // The detail is stored on the activity before either branch runs.
        activity.eventDetail = eventDetail;
        activity.findViewById(R.id.root).setVisibility(View.VISIBLE);

        if (AppetizeManager.getInstance(activity).getConfig().getBeaconPaymentAtCounterEnabled() &&
                BeaconManager.getInstance(activity).isBluetoothLeSupported()) {
            activity.broadcastStartAdvertise();
        } else {
            activity.openVenue();
            activity.finish();
        }
    }

}
