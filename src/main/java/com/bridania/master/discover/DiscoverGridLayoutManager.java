/*
 * Grid layout manager for the discover list whose default child layout params take their height
 * from the owning fragment's activity screen width. The actual layout is left to
 * GridLayoutManager.
 */
package com.bridania.master.discover;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

class DiscoverGridLayoutManager extends GridLayoutManager
{

    final BaseDiscoverFragment fragment;

    /**
     * spanCount goes straight to GridLayoutManager.
     */
    public DiscoverGridLayoutManager(BaseDiscoverFragment fragment, Context context, int spanCount)
    {
        super(context, spanCount);
        this.fragment = fragment;
    }

    // wrap-content width, height of half the screen width
    public GridLayoutManager.LayoutParams createItemLayoutParams()
    {
        // Needs the fragment attached, since getActivity() is dereferenced. For example, a
        // 1080-pixel-wide screen gives items 540 pixels tall; -2 is WRAP_CONTENT for the width.
        int screenWidth = fragment.getActivity().getResources().getDisplayMetrics().widthPixels;
        return new GridLayoutManager.LayoutParams(-2, screenWidth / 2);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams()
    {
        return createItemLayoutParams();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        super.onLayoutChildren(recycler, state);
    }
}
