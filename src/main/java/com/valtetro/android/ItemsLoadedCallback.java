/*
 * Receives the venue together with its full item list once the items have been loaded.
 */
package com.valtetro.android;

import com.valtetro.android.data.Item;
import com.valtetro.android.data.Venue;

import java.util.ArrayList;

public interface ItemsLoadedCallback {
    public void onItemsLoaded(Venue venue, ArrayList<Item> allItems);
}
