/*
 * Handles the item-list refresh started through FastOrderRefreshListener. Both outcomes stop the
 * swipe-refresh indicator; success hands the list to updateItems and errors are shown as a
 * message.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class FastOrderCallback extends ErrorCallback {
    final FastOrderRefreshListener owner;

    FastOrderCallback(FastOrderRefreshListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleError(String msg, boolean blockApp) {
        this.owner.activity.swipeRefresh.setRefreshing(false);
        this.owner.activity.showError(msg);
    }

    @Override
    public void success(Object o, Response response) {
        // The response body is cast unchecked to a list of items.
        this.onItemsLoaded((ArrayList<Item>) o, response);
    }

    public void onItemsLoaded(ArrayList<Item> o, Response response){
        this.owner.activity.swipeRefresh.setRefreshing(false);
        this.owner.activity.updateItems(o);
    }
}
