package com.bridania.master.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a ListItemAdapter with section headers between them: a provider's header goes
 * before an item when the provider ranks the item before it greater. Header rows are not
 * selectable.
 */
public class SectionedAdapter<T> extends BaseListAdapter {

    private final ListItemAdapter itemAdapter;
    private final List<SectionHeaderProvider<T>> providers;
    /** Per row: the item position, or -1 - provider index for a header. */
    private final List<int[]> rows = new ArrayList<int[]>();

    @SuppressWarnings("unchecked")
    public SectionedAdapter(ListItemAdapter itemAdapter, List<SectionHeaderProvider<T>> providers) {
        this.itemAdapter = itemAdapter;
        this.providers = providers;
        for (int i = 0; i < itemAdapter.getCount(); i++) {
            if (i > 0) {
                for (int p = 0; p < providers.size(); p++) {
                    if (providers.get(p).isGreater((T) itemAdapter.getItem(i - 1), (T) itemAdapter.getItem(i))) {
                        rows.add(new int[]{i, p});
                    }
                }
            }
            rows.add(new int[]{i, -1});
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return itemAdapter.getItem(rows.get(position)[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? 0 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return rows.get(position)[1] < 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] row = rows.get(position);
        if (row[1] >= 0) {
            return providers.get(row[1]).getHeaderView((T) itemAdapter.getItem(row[0]), convertView);
        }
        return itemAdapter.getView(row[0], convertView, parent);
    }
}
