package com.valtetro.android;

import android.view.View;

/**
 * Any click logs out through the activity, with no confirmation step.
 */
class MenuSecondaryClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    MenuSecondaryClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}
