/*
 * Takes loaded merch items for MerchFragment: it clears the selected category, stores the items
 * and venue, counts them, rebuilds the list and stops the swipe-refresh spinner.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.ItemsLoadedCallback;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

class MerchLoadCallback implements ItemsLoadedCallback {
    final MerchFragment merchFragment;

    MerchLoadCallback(MerchFragment fragment)
    {
        this.merchFragment = fragment;
    }

    @Override
    public void onItemsLoaded(Venue venue, ArrayList<Item> items) {
        merchFragment.selectedCategory = null;
        merchFragment.items = items;
        merchFragment.venue = venue;
        merchFragment.countItems(items);
        merchFragment.setupList();
        merchFragment.swipeRefreshLayout.setRefreshing(false);
        // The fragment's callback indicator stays on when the venue has no merch and is turned off
        // otherwise.
        if (merchFragment.venue.getMerchCount() > 0) {
            merchFragment.callback.setRefreshing(false);
        }
        else
        {
            merchFragment.callback.setRefreshing(true);
        }
    }
}
