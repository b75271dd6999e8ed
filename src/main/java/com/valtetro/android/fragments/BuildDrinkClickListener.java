/*
 * Click handler that switches the build-drink screen to mixer selection, filling the mixer gallery
 * from the fragment's items before showing the tab.
 */
package com.valtetro.android.fragments;

import android.view.View;

class BuildDrinkClickListener implements View.OnClickListener {
    final BuildDrinkFragment fragment;

    BuildDrinkClickListener(BuildDrinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // show choose mixer tab
        fragment.loadMixerGallery(fragment.items);
        fragment.showBuildDrinkTab(null);
    }
}
