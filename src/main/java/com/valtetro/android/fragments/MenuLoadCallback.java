/*
 * Takes newly loaded menu items and their venue for MenuFragment, carries over the in-cart flag
 * from the previous items, stores both, and then recounts and redraws the list.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.ItemsLoadedCallback;
import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

class MenuLoadCallback implements ItemsLoadedCallback {
    final MenuFragment fragment;

    MenuLoadCallback(MenuFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(Venue venue, ArrayList<Item> items) {
        // keep the in-cart state of items that were already loaded
        for (int ix=0;ix<items.size();ix++) {
            for (int i2 = 0; i2 <this.fragment.items.size(); i2++) {
                // Items are matched by id and the first match wins; for example, a new item with
                // id 7 takes the flag of the old item with id 7. New items with no match keep
                // their own value, and fragment.items must already be non-null.
                if (items.get(ix).getId() == this.fragment.items.get(i2).getId()) {
                    items.get(ix).setInCart(this.fragment.items.get(i2).getInCart());
                    break;
                }
            }
        }
        this.fragment.venue = venue;
        this.fragment.items = items;
        this.fragment.updateVenueCounts(items);
        this.fragment.refreshItems();
        // With no food and no drinks the refresh indicator is left spinning; otherwise it is
        // stopped.
        if ((this.fragment.venue.getFoodCount() <= 0) && (this.fragment.venue.getDrinkCount() <= 0)) {
            this.fragment.itemsView.setRefreshing(true);
            return;
        }
        this.fragment.itemsView.setRefreshing(false);
    }

}
