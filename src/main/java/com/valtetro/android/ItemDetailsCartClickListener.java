/*
 * Toggles the sliding menu from the item details screen. Before that, it refreshes the cart
 * fragment's login buttons and AMEX label if that fragment is found.
 */
package com.valtetro.android;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valtetro.android.fragments.CartFragment;

class ItemDetailsCartClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsCartClickListener(ItemDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fragment is looked up by the simple class name as tag; null means it is not added,
        // and the refresh is skipped.
        Fragment fragment = this.activity.getSupportFragmentManager().findFragmentByTag(CartFragment.class.getSimpleName());
        if (fragment != null) {
            ((CartFragment) fragment).updateLoginButtons();
            ((CartFragment) fragment).updateAmexLabel();
        }

        this.activity.getSlidingMenu().toggle(true);
    }
}
