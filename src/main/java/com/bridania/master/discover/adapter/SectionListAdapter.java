/*
 * Lays out the Discover screen as one list row per section. The constructor fixes the section
 * order once. getView builds each row with its title, a view-all button and an AutoScrollViewPager
 * fed by a SectionPagerAdapter. The click listeners created here read itemClickListener only when
 * a tap happens.
 */
package com.bridania.master.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.BaseListAdapter;
import com.bridania.master.discover.listener.OnDiscoverItemClickListener;
import com.bridania.master.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One row per Discover section, in the sections' sort order: the title, a "view all" button and a
 * pager of the section's items, itemsPerPage to a page.
 */
public class SectionListAdapter extends BaseListAdapter {

    private final List<DiscoverSection> sections;
    /**
     * Package-private, so SectionItemClickListener and ViewAllClickListener can read it on each
     * tap; while it is null, taps do nothing.
     */
    OnDiscoverItemClickListener itemClickListener;

    public SectionListAdapter(List<DiscoverSection> sectionList) {
        // Copying keeps the caller's list in its own order.
        sections = new ArrayList<DiscoverSection>(sectionList);
        // Collections.sort is stable, so sections with equal sortOrder keep their input order;
        // e.g. orders 3, 1, 1 come out as 1, 1, 3 with the two ones not swapped.
        Collections.sort(sections, new SortOrderComparator());
    }

    public void setItemClickListener(OnDiscoverItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public DiscoverSection getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoverSection section = getItem(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.discover_section, parent, false);
        ((TextView) view.findViewById(ViewIds.discover_section_title)).setText(section.title);
        view.findViewById(ViewIds.discover_section_view_all).setOnClickListener(new ViewAllClickListener(this, section));

        AutoScrollViewPager pager = (AutoScrollViewPager) view.findViewById(ViewIds.discover_viewPager);
        pager.setShouldAutoStart(section.autoScroll);
        pager.setAdapter(new SectionPagerAdapter(this, section));
        return view;
    }

    static class SortOrderComparator implements Comparator<DiscoverSection> {
        @Override
        public int compare(DiscoverSection a, DiscoverSection b) {
            // Compares instead of subtracting, so large or negative sortOrder values cannot
            // overflow into the wrong sign.
            return a.sortOrder < b.sortOrder ? -1 : (a.sortOrder == b.sortOrder ? 0 : 1);
        }
    }
}
