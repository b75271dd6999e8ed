package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.PasswordCallback;

/**
 * Keeps the dialog and both values until a password is entered, then passes all four to
 * editProfile.
 */
class PasswordConfirmListener implements PasswordCallback {
    final AccountInfoActivity activity;
    final Dialog dialog;
    final String name;
    final String email;
    PasswordConfirmListener(AccountInfoActivity activity, Dialog dialog, String name, String email) {
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
        this.email = email;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.editProfile(dialog, name, email, password);
    }
}
