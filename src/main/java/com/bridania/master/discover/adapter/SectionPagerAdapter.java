/*
 * Pages one section's items for the row's pager. getCount splits the items into pages of perPage
 * items. instantiateItem builds a horizontal row for one page and returns that row as the page's
 * key, and destroyItem removes that same row.
 */
package com.bridania.master.discover.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridania.master.DrawableIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.discover.DiscoverItem;

/**
 * The pages of one section, each a row of up to itemsPerPage items. Ranked sections number their
 * items from 1.
 */
class SectionPagerAdapter extends PagerAdapter {

    final SectionListAdapter adapter;
    final DiscoverSection section;
    private final int perPage;

    SectionPagerAdapter(SectionListAdapter adapter, DiscoverSection section) {
        this.adapter = adapter;
        this.section = section;
        // Clamped to at least 1, so an itemsPerPage of zero or less still gives whole pages and no
        // division by zero.
        this.perPage = Math.max(1, section.itemsPerPage);
    }

    @Override
    public int getCount() {
        // Rounds up: 7 items at 3 per page give (7 + 2) / 3 = 3 pages, the last holding one item;
        // no items give no pages.
        return (section.items.size() + perPage - 1) / perPage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        LinearLayout row = new LinearLayout(container.getContext());
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Index i runs over the whole section, so ranks and click positions continue across pages;
        // page 1 at 3 per page starts at item 3, which is shown as "4. ".
        for (int i = page * perPage; i < Math.min(section.items.size(), (page + 1) * perPage); i++) {
            DiscoverItem item = section.items.get(i);
            View view = inflater.inflate(LayoutIds.discover_section_item, row, false);
            String title = item.getTitle();
            ((TextView) view.findViewById(ViewIds.discover_item_title)).setText(section.showRank ? (i + 1) + ". " + title : title);
            ImageView image = (ImageView) view.findViewById(ViewIds.discover_item_image);
            image.setImageResource(DrawableIds.news_bg);
            DiscoverAdapter.imageCache.displayImage(item.getSubtitle(), image);
            view.setOnClickListener(new SectionItemClickListener(adapter, item, i));
            row.addView(view);
        }
        container.addView(row);
        return row;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the row view itself as the key.
        return view == object;
    }
}
