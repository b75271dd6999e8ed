/*
 * Receives the result of the counters request. On success it ends any pull-to-refresh and logs the
 * count when SDK logging is enabled. It then passes the counters to the activity, or for a null or
 * empty list shows a closed toast and finishes. On failure it hides the progress dialog, shows the
 * list and stops the refresh spinner. It then opens offline mode when stored venue and seat data
 * are valid, or else shows an error dialog whose retry refetches.
 */
package com.valtetro.android;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valtetro.android.data.Counter;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class CountersRetryCallback extends ErrorCallback<ArrayList<Counter>> {

    final CountersActivity activity;

    CountersRetryCallback(CountersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<Counter> counters, Response response) {
        handleVendors(counters, response);
    }

    @Override
    public void handleError(String message, boolean isTimeOut) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.counterList.setVisibility(View.VISIBLE);

        // The spinner is stopped only when isLoading is set, and the flag is cleared with it.
        if (activity.isLoading) {
            activity.isLoading = false;
            activity.swipeRefresh.setRefreshing(false);
        }

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            Log.d("APPETIZE_SDK_LOG", "Get vendors failed");
        }

        // seatInfo is read without a null check here, so it must be set when the request fails; -1
        // is passed in the counter position.
        if (AppetizeManager.getInstance(activity)
                .isOfflineDataValid(activity.venue.getId(), -1, activity.seatInfo.getSeatId())) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            AppHelper.showErrorDialog(message, activity, new CountersRetryAction(this));
        }
    }

    public void handleVendors(ArrayList<Counter> vendors, Response response) {
        if (activity.isLoading) {
            activity.isLoading = false;
            activity.swipeRefresh.setRefreshing(false);
        }

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            if (vendors != null && vendors.size() > 0) {
                Log.d("APPETIZE_SDK_LOG", "Parsed " + vendors.size() + " Vendors");
            } else {
                Log.d("APPETIZE_SDK_LOG", "No Vendors Parsed");
            }
        }

        // Null and empty lists are treated alike: a toast is shown and the activity finishes.
        if (vendors == null || vendors.size() <= 0) {
            Toast.makeText(activity, "Vendors are currently closed!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            activity.handleCounters(vendors);
        }
    }
}
