/*
 * Send handler for the receipt-email dialog. It takes the typed address, shows a progress dialog,
 * starts the sendEmail request with the API token, and closes the input dialog at once. The result
 * arrives later in EmailSendCallback, which gets the progress dialog to dismiss and the typed
 * address to store.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.adapters.ProgressDialogs;
import com.valtetro.android.rest.ApiServices;

final class EmailSendClick implements View.OnClickListener {
    final EditText text;
    final Context context;
    /**
     * Holds the value showSendEmailDialog passes as orderId, which is sent as the first sendEmail
     * argument.
     */
    final String email;
    final Dialog dialog;

    EmailSendClick(EditText text, Context context, String email, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.email = email;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String emailAddr = text.getText().toString();
        Dialog progressBar = ProgressDialogs.showProgressDialog(context,
                "Please wait.");
        ApiServices.getUserApi(context).sendEmail(email, emailAddr,
                AppetizeManager.getInstance(context).getConfig().getApiToken(),
                new EmailSendCallback(this, progressBar, emailAddr));
        dialog.dismiss();

    }
}
