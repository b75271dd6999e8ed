/*
 * Receives the password-change dialog's result and hands the dialog, the current password and the
 * new password to the account activity reached through the host listener.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.ChangePasswordCallback;

class DialogActionListener implements ChangePasswordCallback {
    final AccountInfoClickListener2 host;

    DialogActionListener(AccountInfoClickListener2 host) {
        this.host = host;
    }

    @Override
    public void onPasswordChanged(Dialog dialog, String password, String newPass) {
        host.activity.changePassword(dialog, password, newPass);
    }
}
