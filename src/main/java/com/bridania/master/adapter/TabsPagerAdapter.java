package com.bridania.master.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of tabs: each page is a new fragment of the tab's class with the tab's arguments, titled
 * with the tab's title.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    private final FragmentActivity activity;
    private final List<TabInfo> tabs;

    public TabsPagerAdapter(FragmentActivity activity, List<TabInfo> tabs) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs.get(position);
        return Fragment.instantiate(activity, tab.fragmentClass.getName(), tab.args);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
