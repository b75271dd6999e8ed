/*
 * Handles the response to a password change request from ForgotPasswordActivity. Each outcome
 * first dismisses the wait dialog if it is showing, then shows exactly one message. A valid
 * receipt gives the password-changed text, an invalid one shows text from the receipt, and a null
 * body or error shows a failure message.
 */
package com.valtetro.android;

import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class ForgotPasswordCallback extends ErrorCallback {
    final ForgotPasswordActivity activity;

    ForgotPasswordCallback(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleError(String msg, boolean blockApp) {
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing())
            this.activity.waitDialog.dismiss();
        AppHelper.showMessageDialog(msg, this.activity);
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to ReceiptInfo before handling.
        this.onResponse((ReceiptInfo) o, response);
    }

    public void onResponse(ReceiptInfo receiptInfo, Response response){
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
            activity.waitDialog.dismiss();

        if (receiptInfo != null) {
            if (receiptInfo.isValid()) {
                AppHelper.showDismissableMessage(this.activity, this.activity.getString(R.string.password_changed), true);
            } else {
                // The text of the receipt's card-number field is what the user sees as the message
                // here.
                AppHelper.showMessageDialog(receiptInfo.getCardNumber(), this.activity);
            }
        } else {
            AppHelper.showMessageDialog("Failed!", this.activity);
        }
    }
}
