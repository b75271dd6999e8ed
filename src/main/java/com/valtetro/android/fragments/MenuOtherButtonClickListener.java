/*
 * Click handler that switches MenuFragment to its drinks listing, passing null as the view.
 */
package com.valtetro.android.fragments;

import android.view.View;

class MenuOtherButtonClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuOtherButtonClickListener(MenuFragment fragment)
    {this.menuFragment = fragment;}
    @Override
    public void onClick(View v) {
        menuFragment.showDrinks(null);
    }
}
