/*
 * Forwards a tap on the account screen's edit control to the activity's onUserUpdated handler.
 */
package com.valtetro.android;

import android.view.View;

class AccountInfoEditClickListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountInfoEditClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUserUpdated();
    }
}
