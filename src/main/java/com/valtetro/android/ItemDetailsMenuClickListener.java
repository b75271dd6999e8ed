/*
 * Opens or closes the sliding menu on each tap.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsMenuClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsMenuClickListener(ItemDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getSlidingMenu().toggle();
    }
}
