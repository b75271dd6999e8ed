/*
 * Filters the drink adapter's list by category. It always reads from adapter.filteredItems, the
 * unfiltered list stored by setItems, so one category can replace another without narrowing an
 * already filtered list. The query is lowercased and then matched against three fixed words,
 * ignoring case. publishResults swaps the result into adapter.items, which is what getCount,
 * getItemAt and getView read.
 */
package com.valtetro.android.adapters;

import android.widget.Filter;

import com.valtetro.android.data.Item;

import java.util.ArrayList;

class DrinkFilter extends Filter {
    final DrinkListAdapter adapter;
    DrinkFilter(DrinkListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        String query = prefix.toString().toLowerCase();
        FilterResults results = new FilterResults();

        // Any non-empty query other than the three category words matches nothing and publishes an
        // empty list.
        if (query != null && query.toString().length() > 0) {
            ArrayList<Item> filteredItems = new ArrayList<Item>();
            ArrayList<Item> tempItemList = new ArrayList<Item>();

            // The snapshot copy lets the loop below run over a private list while the adapter's
            // source list is left alone.
            synchronized (this) {
                tempItemList.addAll(adapter.filteredItems);
            }

            for (int i = 0, l = tempItemList.size(); i < l; i++) {
                Item item = tempItemList.get(i);

                if ("FOOD".equalsIgnoreCase(query.toString())) {
                    if (item.getType() != null && item.getType().equalsIgnoreCase(query.toString())) {
                        filteredItems.add(item);
                    }
                } else if ("DRINK".equalsIgnoreCase(query.toString())) {
                    // Non-alcoholic drinks only: type DRINK with isAlcohol anything but 1.
                    if (item.getType() != null && item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() != 1) {
                        filteredItems.add(item);
                    }
                } else if ("ALCOHOL".equalsIgnoreCase(query.toString())) {
                    // Because && binds tighter than ||, this reads as (DRINK and isAlcohol 1) or
                    // MIXER_BUILT, so built mixers count as alcohol whatever their flag.
                    if (item.getType() != null && item.getType().equalsIgnoreCase("DRINK") && item.getIsAlcohol() == 1 || item.getType() != null && item.getType().equalsIgnoreCase("MIXER_BUILT")) {
                        filteredItems.add(item);
                    }
                }
            }

            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            // An empty query republishes the full list from filteredItems.
            synchronized (this) {
                // A fresh copy is published, so adapter.items no longer aliases filteredItems
                // after this path.
                results.values = new ArrayList<Item>(adapter.filteredItems);
                results.count = adapter.filteredItems.size();
            }
        }

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Positions change here, and rows created earlier hold listeners with old positions until
        // the notify calls make the list rebuild its rows.
        adapter.items = (ArrayList<Item>) results.values;

        adapter.notifyDataSetChanged();
        adapter.notifyDataSetInvalidated();
    }
}
