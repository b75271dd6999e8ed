/*
 * Handles spinner selections in the drink-building fragment. Each selection restarts a grow
 * animation on the chosen row's cover view and shows the matching mixer item's name and price in
 * the fragment's view. It also stores that item as the fragment's selectedItem. The animation is
 * loaded once per listener, and the last animated cover view is kept so its animation can be
 * cleared on the next selection.
 */
package com.valtetro.android.fragments;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtetro.android.R;

class DrinkSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BuildDrinkFragment menuFragment;

    /**
     * The context is used only to load the animation resource.
     */
    public DrinkSpinnerListener(BuildDrinkFragment buildDrinkFragment, Context context) {
        this.menuFragment = buildDrinkFragment;
        fadeAnimation = null;
        coverView = null;
        fadeAnimation = AnimationUtils.loadAnimation(context,
                R.anim.grow);
    }

    private Animation fadeAnimation;
    private View coverView;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Exceptions from clearing or starting the animation are swallowed, so a row without a
        // cover view still gets its name, price and selection updated.
        try {
            if (coverView != null)
                coverView.clearAnimation();
        } catch (Exception e) {
        }
        try {
            // The cover view is looked up inside the newly selected row and kept for clearing on
            // the next selection.
            coverView = view.findViewById(R.id.cover_page);
            coverView.startAnimation(
                    fadeAnimation);
        } catch (Exception e) {
        }

        ((TextView) this.menuFragment.view
                .findViewById(R.id.alcohol_name))
                .setText(menuFragment.mixerItems.get(position).getName());
        ((TextView) this.menuFragment.view
                .findViewById(R.id.alcohol_price)).setText("$"
                + String.format("%.2f", menuFragment.mixerItems
                .get(position).getCost()));

        // position indexes menuFragment.mixerItems, so the spinner must list the same items in the same
        // order.
        menuFragment.selectedItem = menuFragment.mixerItems
                .get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
