package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class OpenAccountInfoClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    OpenAccountInfoClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Already on this screen, so refresh in place instead of stacking a second copy.
        if(!(activity instanceof AccountInfoActivity)) {
            Intent intent = new Intent(activity, AccountInfoActivity.class);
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
