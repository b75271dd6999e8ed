package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.PasswordCallback;

/**
 * Keeps the dialog and both values until a password is entered, then passes all four to
 * editProfile2.
 */
class PasswordConfirmListener implements PasswordCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    final String oldValue;
    final String newValue;
    PasswordConfirmListener(AccountInfoActivity activity, Dialog dialog, String oldValue, String newValue) {
        this.activity = activity;
        this.dialog = dialog;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.editProfile2(dialog, oldValue, newValue, password);
    }
}
