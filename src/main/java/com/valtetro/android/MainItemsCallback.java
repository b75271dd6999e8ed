/*
 * Routes an item list request's result back to the main activity. A success casts the body to an
 * item list and passes it, with the caller's ItemsLoadedCallback, to handleItemsLoaded. A failure
 * passes the error message and that same callback to fetchItemsFromUrl.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class MainItemsCallback extends ErrorCallback {
    final MainActivity activity;
    final ItemsLoadedCallback callback;

    MainItemsCallback(MainActivity activity, ItemsLoadedCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void success(Object object, Response response) {
        handleItems((ArrayList<Item>)object,response);
    }

    @Override
    public void handleError(String error, boolean isOffline) {
        activity.fetchItemsFromUrl(error, callback);
    }

    public void handleItems(ArrayList<Item> allItems, Response response) {
        activity.handleItemsLoaded(allItems, callback);
    }
}
