/*
 * Forwards each RecyclerView scroll's vertical delta to the fragment's OnPositionSelectedListener;
 * scroll state changes get only the default handling.
 */
package com.bridania.master.discover;

import android.support.v7.widget.RecyclerView;

class DiscoverScrollListener extends RecyclerView.OnScrollListener {

    final BaseDiscoverFragment fragment;

    DiscoverScrollListener(BaseDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.listener.onPositionSelected(dy);
    }
}
