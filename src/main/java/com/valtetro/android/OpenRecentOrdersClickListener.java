package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class OpenRecentOrdersClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    OpenRecentOrdersClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Already on this screen, so refresh in place instead of stacking a second copy.
        if(!(activity instanceof RecentOrdersActivity)) {
            Intent intent = new Intent(activity, RecentOrdersActivity.class);
            intent.putExtra("stadium", activity.venue);
            intent.putExtra("seat_info", activity.seatInfo);
            intent.putExtra("counter", activity.counter);
            intent.putExtra("cart_info", activity.cartInfo);
            activity.startActivity(intent);
            // Passing 0 for both suppresses the enter and exit animations.
            activity.overridePendingTransition(0,0);
        } else {
            activity.getSlidingMenu().toggle();
        }
    }
}
