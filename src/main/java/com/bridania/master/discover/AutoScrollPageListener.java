/*
 * Writes the index of each newly selected pager page into the page field of the AutoScrollTask it
 * was built with, and ignores the scroll-state and offset callbacks. AutoScrollTask creates and
 * registers one in its own constructor.
 */
package com.bridania.master.discover;

import android.support.v4.view.ViewPager;

/**
 * Keeps the auto-scroll task's current page in sync with the pager.
 */
class AutoScrollPageListener implements ViewPager.OnPageChangeListener
{

    final AutoScrollTask task;

    final DiscoverMultiFragment fragment;

    AutoScrollPageListener(AutoScrollTask task, DiscoverMultiFragment fragment)
    {
        super();
        this.task = task;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        task.page = i;
    }
}
