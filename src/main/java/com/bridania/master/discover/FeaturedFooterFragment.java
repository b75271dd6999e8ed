/*
 * Shows FeaturedEventsAdapter pages in an AutoScrollViewPager that is visible and auto-scrolling
 * only while DiscoverTimes.isRefreshNeeded() is false. When a refresh is needed, the pager is
 * hidden, stopped and its adapter detached. refreshVisibility runs once the view exists and again
 * on each resume, and scrolling stops on pause.
 */
package com.bridania.master.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridania.master.ConfigResourceIds;
import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.view.AutoScrollViewPager;

public class FeaturedFooterFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = FeaturedFooterFragment.class.getSimpleName();

    private AutoScrollViewPager pager;
    private FeaturedEventsAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.featured_footer_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        adapter = new FeaturedEventsAdapter();
        pager = (AutoScrollViewPager) v.findViewById(ViewIds.featured_footer_fragment_view_pager);
        // Auto start is off, so scrolling begins only through refreshVisibility.
        pager.setShouldAutoStart(false);
        // The paging interval comes from a config integer resource.
        pager.setPagingInterval(getResources().getInteger(ConfigResourceIds.AP_NOW_AND_NEXT_SPEED));
        pager.setAdapter(adapter);
        refreshVisibility();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pager is set in onViewCreated, which runs before any pause.
        pager.stopAutoScroll();
    }

    public void refreshVisibility() {

        if (DiscoverTimes.isRefreshNeeded()) {
            pager.setVisibility(View.GONE);
            pager.stopAutoScroll();
            // Detaching the adapter drops the pages while they are stale; the same adapter
            // instance is attached again once no refresh is needed.
            pager.setAdapter(null);
        } else {
            pager.setVisibility(View.VISIBLE);
            pager.startAutoScroll();
            if (pager.getAdapter() == null) {
                pager.setAdapter(adapter);
            }
        }
    }
}
