/*
 * Closes the item details screen by finishing the activity when the bound view is clicked.
 */
package com.valtetro.android;

import android.view.View;

class ItemDetailsCloseClickListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsCloseClickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
