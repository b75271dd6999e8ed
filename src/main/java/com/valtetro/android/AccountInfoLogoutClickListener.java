/*
 * On tap, calls the account activity's logout and only then finishes the activity, closing the
 * account screen.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoLogoutClickListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountInfoLogoutClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
        activity.finish();
    }
}
