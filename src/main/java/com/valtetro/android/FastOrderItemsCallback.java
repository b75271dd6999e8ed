/*
 * Completes the seat-based item refresh started by FastOrderRefreshListener. Both outcomes stop
 * the refresh spinner first; then the activity either receives the items or shows the error
 * message.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class FastOrderItemsCallback extends ErrorCallback<ArrayList<Item>> {

    final FastOrderRefreshListener activity;

    FastOrderItemsCallback(FastOrderRefreshListener activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<Item> items, Response response) {
        handleItems(items, response);
    }

    @Override
    public void handleError(String message, boolean isTimeout) {
        activity.activity.swipeRefresh.setRefreshing(false);
        activity.activity.showError(message);
    }

    /**
     * Items are passed on as received, whether null, empty or full.
     */
    public void handleItems(ArrayList<Item> items, Response response) {
        activity.activity.swipeRefresh.setRefreshing(false);
        activity.activity.updateItems(items);
    }
}
