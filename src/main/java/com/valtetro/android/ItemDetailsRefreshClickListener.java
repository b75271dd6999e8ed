/*
 * On click, calls broadcastLogout on the item details activity; the listener keeps no state of its
 * own.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsRefreshClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsRefreshClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.broadcastLogout();
    }
}
