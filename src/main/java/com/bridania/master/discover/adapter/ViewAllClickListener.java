package com.bridania.master.discover.adapter;

import android.view.View;

/**
 * "View all" of a section asks for the full list of its type.
 */
class ViewAllClickListener implements View.OnClickListener {

    final SectionListAdapter adapter;
    final DiscoverSection section;

    ViewAllClickListener(SectionListAdapter adapter, DiscoverSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onViewAllRequested(section.type, section.title);
        }
    }
}
