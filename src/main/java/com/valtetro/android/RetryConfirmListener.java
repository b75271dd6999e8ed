package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.PasswordCallback;

/**
 * Like PasswordConfirmListener, but it routes through uploadProfile and carries retryAction along
 * with the entered password.
 */
class RetryConfirmListener implements PasswordCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    final String oldValue;
    final String newValue;
    final VoidCallback retryAction;
    RetryConfirmListener(AccountInfoActivity activity, Dialog dialog, String oldValue, String newValue, VoidCallback retryAction) {
        this.activity = activity;
        this.dialog = dialog;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.retryAction = retryAction;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.uploadProfile(dialog, oldValue, newValue, password, retryAction);
    }
}
