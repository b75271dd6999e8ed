/*
 * On click, passes the recent orders activity to its session store's prepare call; the clicked
 * view is not used.
 */
package com.valtetro.android;

import android.view.View;

class RecentOrdersHandlerClickListener implements View.OnClickListener {

    final RecentOrdersActivity activity;

    RecentOrdersHandlerClickListener(RecentOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sessionStore.prepare(activity);
    }
}
