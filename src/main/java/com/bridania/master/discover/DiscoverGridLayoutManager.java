package com.bridania.master.discover;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.cp;
import android.support.v7.widget.ek;
import android.support.v7.widget.ep;
import android.support.v7.widget.ev;

class DiscoverGridLayoutManager extends GridLayoutManager
{

    final BaseDiscoverFragment fragment;

    /**
     * i goes straight to GridLayoutManager as the span count.
     */
    public DiscoverGridLayoutManager(BaseDiscoverFragment fragment, Context context, int i)
    {
        super(context, i);
        this.fragment = fragment;
    }

    // wrap-content width, height of half the screen width
    public cp createItemLayoutParams()
    {
        // For example, a screen 1080 px wide gives items 540 px tall.
        int i = fragment.getActivity().getResources().getDisplayMetrics().widthPixels;
        return new cp(-2, i / 2);
    }

    @Override
    public ek a()
    {
        return createItemLayoutParams();
    }

    @Override
    public void c(ep recycler, ev state)
    {
        super.c(recycler, state);
    }
}
