/*
 * Handles the result of a password change, and both outcomes first dismiss the progress dialog. On
 * success it also closes the success dialog and shows a short password_changed toast. On error it
 * opens a retry dialog, and that dialog's listener reads the stored dialog and both passwords back
 * out of this object to call changePassword again.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.widget.Toast;

import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PasswordChangeCallback extends ErrorCallback<Object> {
    final AccountInfoActivity activity;
    final Dialog progressDialog;
    final Dialog successDialog;
    /**
     * Both passwords are kept so that a retry can resend exactly the same request.
     */
    final String oldPassword;
    final String newPassword;
    PasswordChangeCallback(AccountInfoActivity activity, Dialog progressDialog, Dialog successDialog, String oldPassword, String newPassword) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.successDialog = successDialog;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        progressDialog.dismiss();
        DialogHelper.showRetryDialog(activity, errorMessage, new PasswordRetryClickListener(this), null);
    }
    @Override
    public void success(Object reply, Response response) {
        progressDialog.dismiss();
        successDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
    }
}
