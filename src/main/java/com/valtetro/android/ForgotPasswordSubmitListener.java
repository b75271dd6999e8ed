/*
 * Reads the new and repeated password fields exactly as typed, with no trimming, and hands both to
 * the activity's validatePasswords.
 */
package com.valtetro.android;

import android.view.View;
import android.widget.EditText;

class ForgotPasswordSubmitListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordSubmitListener(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPassword = ((EditText) this.activity.findViewById(R.id.edit_new_password)).getText().toString();
        String repeatPassword = ((EditText) this.activity.findViewById(R.id.edit_repeat_password)).getText().toString();
        // Any comparison of the two values happens in validatePasswords.
        this.activity.validatePasswords(newPassword, repeatPassword);
    }
}
