/*
 * Timer task that, on each tick, posts an AutoScroller built with itself to the fragment's
 * activity UI thread. Its constructor attaches the listener that keeps page current.
 */
package com.bridania.master.discover;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask
{

    final DiscoverMultiFragment fragment;

    int page;

    ViewPager pager;

    public AutoScrollTask(DiscoverMultiFragment fragment, ViewPager viewPager)
    {
        super();
        page =0;
        this.fragment = fragment;
        pager = viewPager;
        pager.setOnPageChangeListener(new AutoScrollPageListener(this, fragment));
    }

    @Override
    public void run()
    {
        Activity activity = fragment.getActivity();
        // Ticks that arrive after the fragment is detached find no activity and do nothing.
        if(activity != null){
            activity.runOnUiThread(new AutoScroller(this));
        }
    }
}
