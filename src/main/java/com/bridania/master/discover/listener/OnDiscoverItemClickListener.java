package com.bridania.master.discover.listener;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;

/**
 * Taps in the Discover section list: an item, or a section's "view all".
 */
public interface OnDiscoverItemClickListener {

    void onItemClick(DiscoverItem item, int position);

    void onViewAllRequested(DiscoverType discoverType, String title);
}
