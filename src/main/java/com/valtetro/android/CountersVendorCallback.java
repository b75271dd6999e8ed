/*
 * Receives the counters result through the same steps as the retry callback, with two differences.
 * On failure the spinner is stopped before the list is made visible. The offline fallback depends
 * only on stored item data for the venue id. Success stops any pull-to-refresh and logs the count
 * when logging is on. It then hands a non-empty list to the activity, or shows a closed toast and
 * finishes.
 */
package com.valtetro.android;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valtetro.android.data.Counter;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class CountersVendorCallback extends ErrorCallback<ArrayList<Counter>> {

    final CountersActivity activity;

    CountersVendorCallback(CountersActivity activity) {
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

        if (activity.isLoading) {
            activity.isLoading = false;
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.counterList.setVisibility(View.VISIBLE);

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            Log.d("APPETIZE_SDK_LOG", "Get vendors failed");
        }

        // Only the venue id is checked here, so seatInfo is not read and may be null when this
        // request fails.
        if (AppetizeManager.getInstance(activity).isOfflineItemValid(activity.venue.getId())) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            // The dialog's retry action refetches counters, and its error action closes the
            // activity.
            AppHelper.showErrorDialog(message, activity, new CountersVendorCallbackAction(this));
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

        // A null list and an empty list both count as all vendors closed.
        if (vendors == null || vendors.size() <= 0) {
            Toast.makeText(activity, "Vendors are currently closed!", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            activity.handleCounters(vendors);
        }
    }

}
