/*
 * Routes an item list request's result back to the main activity, in the same way as
 * MainItemsCallback. Success goes to handleItemsLoaded and failure goes to fetchItemsFromUrl, each
 * with the stored ItemsLoadedCallback.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class MainItemsRetryCallback extends ErrorCallback {
    final MainActivity activity;
    final ItemsLoadedCallback callback;

    MainItemsRetryCallback(MainActivity activity, ItemsLoadedCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void success(Object object, Response response) {
        // The body is cast unchecked to an item list, so a different type throws
        // ClassCastException.
        handleItems((ArrayList<Item>)object, response);
    }

    @Override
    public void handleError(String error, boolean isOffline) {
        activity.fetchItemsFromUrl(error, callback);
    }

    public void handleItems(ArrayList<Item> allItems, Response response) {
        activity.handleItemsLoaded(allItems, callback);
    }
}
