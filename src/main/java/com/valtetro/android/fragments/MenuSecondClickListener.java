/*
 * Click handler that switches MenuFragment to its bundle listing, passing null as the view.
 */
package com.valtetro.android.fragments;

import android.view.View;

class MenuSecondClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuSecondClickListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }
    @Override
    public void onClick(View v) {
        menuFragment.showBundle(null);
    }
}
