/*
 * On click, calls onUserUpdated on the item details activity; the listener keeps no state of its
 * own.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsUpdateClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsUpdateClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUserUpdated();
    }
}
