/*
 * On click, calls logout on the menu base activity; the listener holds only that activity.
 */
package com.valtetro.android;

import android.view.View;

class MenuBaseVoidClickListener implements View.OnClickListener {
    final MenuBaseActivity activity;

    MenuBaseVoidClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
