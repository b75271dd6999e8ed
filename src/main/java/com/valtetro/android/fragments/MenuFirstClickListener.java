/*
 * Click handler that switches MenuFragment to its alcohol listing, passing null as the view.
 */
package com.valtetro.android.fragments;

import android.view.View;

class MenuFirstClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuFirstClickListener(MenuFragment fragment)
    {this.menuFragment = fragment;}
    @Override
    public void onClick(View v) {
        menuFragment.showAlcohol(null);
    }
}
