/*
 * On click, asks the item details activity's sessionStore to prepare, passing that activity
 * itself.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsPrimaryClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsPrimaryClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sessionStore.prepare(activity);
    }
}
