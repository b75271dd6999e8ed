/*
 * On click, reloads the fragment's pre-built list from its current items and then switches to the
 * pre-built tab, passing null as that method's argument.
 */
package com.valtetro.android.fragments;

import android.view.View;

class DrinkBuildClickListener implements View.OnClickListener {
    final BuildDrinkFragment fragment;

    DrinkBuildClickListener(BuildDrinkFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadPreBuiltList(fragment.items);
        fragment.showPreBuiltTab(null);
    }
}
