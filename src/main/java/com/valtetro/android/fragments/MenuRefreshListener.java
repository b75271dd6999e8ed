package com.valtetro.android.fragments;

class MenuRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final MenuFragment menuFragment;

    MenuRefreshListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    /**
     * onRefresh() rebinds the cart callback, the same call MenuPullRefreshListener makes.
     */
    @Override
    public void onRefresh() {
        menuFragment.bindCartCallback();
    }
}
