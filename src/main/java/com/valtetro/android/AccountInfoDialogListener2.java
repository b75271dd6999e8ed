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
        // Sends the entered text together with the current user name to editProfile2.
        AccountInfoActivity.editProfile2(this.parent.activity, dialog, this.parent.activity.user.getUserName(), text);
    }
}
