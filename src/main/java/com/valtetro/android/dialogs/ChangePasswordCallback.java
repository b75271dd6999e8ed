/*
 * Receives the old and new passwords entered in the change-password dialog, along with that
 * dialog.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;

public interface ChangePasswordCallback {
    public void onPasswordChanged(Dialog dialog, String oldPassword, String newPassword);
}
