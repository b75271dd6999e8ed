/*
 * Click handler that asks MenuFragment to show the food listing, passing a null view.
 */
package com.valtetro.android.fragments;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuButtonClickListener(MenuFragment fragment)
    {this.menuFragment = fragment;}
    @Override
    public void onClick(View v) {
        menuFragment.showFood((View) null);
    }
}
