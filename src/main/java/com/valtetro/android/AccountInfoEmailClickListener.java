/*
 * Opens an email edit dialog when the view is clicked. The dialog is titled and labelled from
 * string resources, prefilled with the user's current email and uses an email-address keyboard.
 * The entered text goes to AccountInfoDialogListener2.
 */
package com.valtetro.android;

import android.text.InputType;
import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class AccountInfoEmailClickListener implements View.OnClickListener {

    final AccountInfoActivity activity;

    AccountInfoEmailClickListener(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showEditDialog(activity, activity.getString(R.string.edit_email),
                activity.getString(R.string.email_address), activity.getString(R.string.save),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                activity.user.getEmail(),
                new AccountInfoDialogListener2(this));
    }

}
