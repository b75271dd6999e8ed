package com.valtetro.android;

import android.view.View;

/**
 * Any click opens the support screen through the activity.
 */
class MenuSecondaryClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    MenuSecondaryClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSupportScreen();
    }
}
