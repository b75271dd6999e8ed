/*
 * On click, passes the recent orders activity to its settings store's attach call; the view
 * argument is not used.
 */
package com.valtetro.android;

import android.view.View;

class RecentOrdersPickerClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersPickerClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shows the settings picker.
        activity.settingsStore.attach(activity);
    }
}
