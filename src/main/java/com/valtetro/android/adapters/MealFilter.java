/*
 * Filters the meal adapter's list. Like DrinkFilter, it always reads from adapter.filteredItems
 * and publishes into adapter.items, so filters replace rather than stack. The only query that can
 * match anything is "bundle" (any case), which keeps items whose type equals it ignoring case; any
 * other non-empty query publishes an empty list.
 */
package com.valtetro.android.adapters;

import android.widget.Filter;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

class MealFilter extends Filter {
    final MealListAdapter adapter;
    MealFilter(MealListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        String query = prefix.toString().toLowerCase();
        FilterResults results = new FilterResults();

        if (query != null && query.toString().length() > 0) {
            ArrayList<Item> filteredItems = new ArrayList<Item>();
            ArrayList<Item> tempItemList = new ArrayList<Item>();

            synchronized (this) {
                tempItemList.addAll(adapter.filteredItems);
            }

            for (int i = 0, l = tempItemList.size(); i < l; i++) {
                Item item = tempItemList.get(i);

                // The query test comes first, so getType is only called for a "bundle" query.
                if ("BUNDLE".equalsIgnoreCase(query.toString()) && item.getType().equalsIgnoreCase(query.toString())) {
                    filteredItems.add(item);
                }
            }

            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            synchronized (this) {
                // An empty query publishes a copy of the full list, so items stops aliasing
                // filteredItems.
                results.values = new ArrayList<Item>(adapter.filteredItems);
                results.count = adapter.filteredItems.size();
            }
        }

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the displayed list; the two notify calls make the list redraw from it.
        adapter.items = (ArrayList<Item>) results.values;

        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
