/*
 * On click, passes the item details activity to its settingsStore through attach and does nothing
 * else.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsSecondaryClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsSecondaryClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingsStore.attach(activity);
    }
}
