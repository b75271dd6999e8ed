/*
 * Swipe-refresh listener tied to one MerchFragment, to which every pull is forwarded.
 */
package com.valtetro.android.fragments;

class MerchRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final MerchFragment merchFragment;

    MerchRefreshListener(MerchFragment fragment)
    {
        this.merchFragment = fragment;
    }

    /**
     * onRefresh() reloads the merch items through the fragment.
     */
    @Override
    public void onRefresh() {
        merchFragment.loadItems();
    }
}
