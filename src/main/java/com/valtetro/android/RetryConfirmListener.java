/*
 * Password prompt callback that, once a password is entered, calls uploadProfile with the stored
 * dialog, name and email, the entered password and the retry action.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.PasswordCallback;

class RetryConfirmListener implements PasswordCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    final String name;
    final String email;
    final VoidCallback retryAction;
    RetryConfirmListener(AccountInfoActivity activity, Dialog dialog, String name, String email, VoidCallback retryAction) {
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
        this.email = email;
        this.retryAction = retryAction;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.uploadProfile(dialog, name, email, password, retryAction);
    }
}
