/*
 * Opens the change-password dialog on each click and passes it a DialogActionListener built around
 * this listener, which keeps the account info activity.
 */
package com.valtetro.android;

import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class AccountInfoClickListener2 implements View.OnClickListener {

    final AccountInfoActivity activity;

    AccountInfoClickListener2(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showChangePasswordDialog(activity, new DialogActionListener(this));
    }
}
