/*
 * Handles the reply to a receipt-email request started by EmailSendClick. Both the success and
 * error paths first dismiss the progress dialog they were given, then report the outcome in an
 * info dialog. A successful send also stores the entered address as the user's email.
 */
package com.valtetro.android.dialogs;

import android.app.Dialog;

import com.valtetro.android.AppHelper;
import com.valtetro.android.AppetizeManager;
import com.valtetro.android.StoringType;
import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.rest.ErrorCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

class EmailSendCallback extends ErrorCallback<ReceiptInfo> {
    final EmailSendClick click;
    final Dialog dialog;
    final String email;

    EmailSendCallback(EmailSendClick click, Dialog dialog, String email) {
        this.click = click;
        this.dialog = dialog;
        this.email = email;
    }

    @Override
    public void success(ReceiptInfo receiptInfo, Response response) {
        handleEmailResponse(receiptInfo, response);
    }

    @Override
    public void handleError(String error, boolean isJson) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        DialogHelper.showInfoDialog(click.context, error);
    }

    /**
     * Reads the raw response body rather than the parsed ReceiptInfo. A JSON boolean "success"
     * chooses whether "message" or "error" becomes the text shown; for example,
     * {"success":false,"error":"x"} shows x.
     */
    public void handleEmailResponse(ReceiptInfo info, Response response) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        String body = AppHelper.readResponseBody(response);
        String msg = null;
        try {
            JSONObject obj = new JSONObject(body);
            if (obj != null) {
                boolean success = obj.getBoolean("success");
                if (success) {
                    msg = obj.getString("message");
                    // Storing the address lets showSendEmailDialog prefill it the next time.
                    AppetizeManager.getInstance(click.context).setStoredUserInfo(click.context,
                            StoringType.UserEmailStoringType, email);
                } else {
                    msg = obj.getString("error");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogHelper.showInfoDialog(click.context, msg);
    }
}
