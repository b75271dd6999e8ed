/*
 * Opens an edit dialog on the account screen for the user's name, filled in with the current name,
 * and hands the entered value to AccountInfoDialogListener.
 */
package com.valtetro.android;

import android.text.InputType;
import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class EditNameClickListener implements View.OnClickListener {

    final AccountInfoActivity activity;

    EditNameClickListener(AccountInfoActivity accountInfoActivity) {
        activity = accountInfoActivity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showEditDialog(
                activity,
                activity.getString(R.string.edit_name),
                activity.getString(R.string.name),
                activity.getString(R.string.save),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                activity.user.getUserName(),
                new AccountInfoDialogListener(this)
        );
    }

}
