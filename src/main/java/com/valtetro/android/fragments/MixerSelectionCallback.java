/*
 * Callback set for drink building: a garnish moved between two lists, the available and added
 * garnish lists, a chosen mixer item, and a list of mixer items.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.AdditionalItem;
import com.valtetro.android.data.Item;

import java.util.ArrayList;

public interface MixerSelectionCallback {
    void onAdditionalItemMoved(AdditionalItem item, ArrayList<AdditionalItem> remainingItems, ArrayList<AdditionalItem> selectedItems);

    void onAdditionalItemsUpdated(ArrayList<AdditionalItem> availableItems, ArrayList<AdditionalItem> addedItems);

    void onMixerItemSelected(Item item);

    void onMixerItemsLoaded(ArrayList<Item> items);
}
