/*
 * Swipe-refresh listener holding the MenuFragment whose cart callback each pull rebinds; it keeps
 * no other state.
 */
package com.valtetro.android.fragments;

class MenuPullRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final MenuFragment menuFragment;

    MenuPullRefreshListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    /**
     * onRefresh() rebinds the cart callback, identical to MenuRefreshListener.
     */
    @Override
    public void onRefresh() {
        menuFragment.bindCartCallback();
    }
}
