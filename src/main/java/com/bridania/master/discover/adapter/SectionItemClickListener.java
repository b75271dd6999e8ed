package com.bridania.master.discover.adapter;

import android.view.View;

import com.bridania.master.discover.DiscoverItem;

/**
 * A tap on an item of a section, passed on with the item's position in its section.
 */
class SectionItemClickListener implements View.OnClickListener {

    final SectionListAdapter adapter;
    final DiscoverItem item;
    final int position;

    SectionItemClickListener(SectionListAdapter adapter, DiscoverItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(item, position);
        }
    }
}
