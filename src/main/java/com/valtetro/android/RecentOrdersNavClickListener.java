package com.valtetro.android;

import android.view.View;

class RecentOrdersNavClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersNavClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any click refreshes the orders screen in place.
        activity.getSlidingMenu().toggle();
    }
}
