/*
 * Receives the payment client token for a card that is being saved. On a successful response, the
 * token goes to the activity's Braintree flow together with the venue id, card number and expiry
 * held since construction. A failed response or a REST error closes the loading dialog and shows
 * an error dialog instead.
 */
package com.valtetro.android;

import com.valtetro.android.data.ClientTokenResponse;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PaymentTokenCallback extends ErrorCallback {

    final PaymentProfileActivity activity;
    final String venueId;
    final String cardNumber;
    final String expDate;

    PaymentTokenCallback(PaymentProfileActivity activity, String venueId, String cardNumber,
    String expDate) {
        this.activity = activity;
        this.venueId = venueId;
        this.cardNumber = cardNumber;
        this.expDate = expDate;
    }

    @Override
    public void success(Object object, Response response) {
        ClientTokenResponse clientTokenResponse = (ClientTokenResponse) object;
        handleTokenResponse(clientTokenResponse, response);
    }

    @Override
    public void handleError(String message, boolean showNoPromoCodeAlert) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        DialogHelper.showInfoDialog(activity, message);
    }

    public void handleTokenResponse(ClientTokenResponse response, Response rawResponse) {
        // The dialog is closed before branching, so the second close in the failure branch
        // normally finds it already dismissed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // response must not be null, since getSuccess is called on it without a check.
        if(response.getSuccess()) {
            // The token goes on to the Braintree setup, whose finish is handled by
            // BraintreeTokenCallback.
            activity.startBraintreeFlow(venueId, cardNumber, expDate, response.getClientToken());
        } else {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            DialogHelper.showInfoDialog(activity, "Error during retrieving payment token");
        }
    }
}
