package com.valtetro.android;

import android.view.View;

/**
 * Each click opens sign-up through the activity. The view is ignored.
 */
class MenuRefreshClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    MenuRefreshClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSignupScreen();
    }
}
