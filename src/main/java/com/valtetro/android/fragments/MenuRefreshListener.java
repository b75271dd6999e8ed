package com.valtetro.android.fragments;

class MenuRefreshListener implements android.support.v4.widget.ck {
    final MenuFragment menuFragment;

    MenuRefreshListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    /**
     * a() rebinds the cart callback, the same call MenuPullRefreshListener makes.
     */
    @Override
    public void a() {
        menuFragment.bindCartCallback();
    }
}
