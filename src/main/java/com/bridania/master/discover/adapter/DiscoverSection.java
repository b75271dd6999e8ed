package com.bridania.master.discover.adapter;

import com.bridania.master.discover.DiscoverItem;
import com.bridania.master.discover.DiscoverViewAllFragment.DiscoverType;

import java.util.List;

/**
 * One Discover section: its type and title, the items, how many show per page, whether they are
 * ranked, where the section sorts and whether its pages turn on their own.
 */
public class DiscoverSection {

    final DiscoverType type;
    final String title;
    final int itemsPerPage;
    final boolean showRank;
    final List<DiscoverItem> items;
    final int sortOrder;
    final boolean autoScroll;

    @SuppressWarnings("unchecked")
    public DiscoverSection(DiscoverType type, String title, int itemsPerPage, boolean showRank, List items, int sortOrder, boolean autoScroll) {
        this.type = type;
        this.title = title;
        this.itemsPerPage = itemsPerPage;
        this.showRank = showRank;
        this.items = items;
        this.sortOrder = sortOrder;
        this.autoScroll = autoScroll;
    }

    public DiscoverType getType() {
        return type;
    }

    public List<DiscoverItem> getItems() {
        return items;
    }
}
