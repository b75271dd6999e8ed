package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.DialogTextCallback;

class AccountInfoDialogListener2 implements DialogTextCallback {
    final AccountInfoEmailClickListener parent;

    AccountInfoDialogListener2(AccountInfoEmailClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onDialogTextEntered(Dialog dialog, String text) {
        // Sends the entered text together with the current user name, after the password check.
        this.parent.activity.verifyPasswordForChange(dialog, this.parent.activity.user.getUserName(), text);
    }
}
