/*
 * Retry button handler that replays a failed password change by calling changePassword with the
 * success dialog and the old and new passwords held by the given PasswordChangeCallback.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class PasswordRetryClickListener implements DialogInterface.OnClickListener {
    final PasswordChangeCallback passwordCallback;
    PasswordRetryClickListener(PasswordChangeCallback passwordCallback) {
        this.passwordCallback = passwordCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        passwordCallback.activity.changePassword(passwordCallback.successDialog, passwordCallback.oldPassword, passwordCallback.newPassword);
    }
}
