/*
 * Receives the items request for the items activity, with the same success steps as
 * ItemsLoadCallback. The items go to the activity, counts are logged, and then the items are saved
 * offline and images preloaded when enabled. On failure it hides the progress dialog and checks
 * stored data for the venue, counter and seat. It opens offline mode when that data is valid, or
 * else shows an error dialog whose retry reloads.
 */
package com.valtetro.android;

import android.util.Log;

import com.valtetro.android.data.Item;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class ItemsRetryCallback extends ErrorCallback<ArrayList<Item>> {

    final DummyGetItemsActivity activity;

    ItemsRetryCallback(DummyGetItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<Item> items, Response response) {
        handleItems(items, response);
    }

    @Override
    public void handleError(String message, boolean isTimeOut) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            Log.d("APPETIZE_SDK_LOG", "Get items failed");
        }

        // Unlike the success path, seatInfo is read here without a null check, so it must be set
        // when the request fails.
        if (AppetizeManager.getInstance(activity)
                .isOfflineDataValid(activity.venue.getId(), activity.counter.getId(),
                        activity.seatInfo.getSeatId())) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            AppHelper.showErrorDialog(message, activity, new ItemsRetryAction(this));
        }
    }

    public void handleItems(ArrayList<Item> items, Response response) {
        activity.handleItems(items);

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            if (items != null && items.size() > 0) {
                Log.d("APPETIZE_SDK_LOG", "Parsed " + items.size() + " Items");
                activity.logItemCounts(items);
            } else {
                Log.d("APPETIZE_SDK_LOG", "No Items Parsed");
            }
        }

        if (AppetizeManager.getInstance(activity).getConfig().getItemsOfflineModeEnabled()) {
            // A null seatInfo is saved with seat id -1, and a null list is passed through
            // unchanged.
            AppHelper.saveOfflineItems(activity, items, activity.venue.getId(),
                    activity.counter.getId(), activity.seatInfo != null ? activity.seatInfo.getSeatId()
                            : -1);

            // Preloading needs a non-null list and both offline settings enabled.
            if (items != null
                    && AppetizeManager.getInstance(activity).getConfig().getItemsImagesOfflinePreDownloadEnabled()) {
                // An array of exact size lets toArray fill and return the same array.
                Item[] itemsArray = new Item[items.size()];
                itemsArray = items.toArray(itemsArray);
                new ItemImagePreloadTask(activity).execute(itemsArray);
            }
        }
    }

}
