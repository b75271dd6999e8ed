/*
 * Opens the login screen through the menu activity on each click; the clicked view is not used.
 */
package com.valtetro.android;

import android.view.View;

class MenuUpClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    MenuUpClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openLogin();
    }
}
