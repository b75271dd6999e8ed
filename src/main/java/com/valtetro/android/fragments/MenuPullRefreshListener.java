package com.valtetro.android.fragments;

class MenuPullRefreshListener implements android.support.v4.widget.ck {
    final MenuFragment menuFragment;

    MenuPullRefreshListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    /**
     * a() rebinds the cart callback, identical to MenuRefreshListener.
     */
    @Override
    public void a() {
        menuFragment.bindCartCallback();
    }
}
