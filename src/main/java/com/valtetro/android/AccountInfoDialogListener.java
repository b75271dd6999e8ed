/*
 * Passes a name typed into a dialog on to the account activity's password check, along with the
 * dialog and the user's current email.
 */
package com.valtetro.android;

import android.app.Dialog;

import com.valtetro.android.dialogs.DialogTextCallback;

class AccountInfoDialogListener implements DialogTextCallback {

    final EditNameClickListener accountInfo;

    AccountInfoDialogListener(EditNameClickListener accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void onDialogTextEntered(Dialog dialog, String name) {
        accountInfo.activity
                .verifyPasswordForChange(dialog, name, accountInfo.activity.user.getEmail());
    }
}
