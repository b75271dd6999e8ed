/*
 * Handles the result of Braintree setup for a card entered on the payment profile screen. On
 * success it tokenizes the held card number and expiry and registers BraintreeNonceCallback, which
 * reads venueId and the activity back from this object. On failure it shows an error dialog. In
 * both cases the loading dialog is closed first.
 */
package com.valtetro.android;

import com.valtetro.android.dialogs.DialogHelper;

/**
 * On success, builds card data from cardNumber and expDate and submits it. venueId is kept
 * for the nonce step.
 */
class BraintreeTokenCallback implements com.braintreepayments.api.Braintree.BraintreeSetupFinishedListener {

    final PaymentProfileActivity activity;
    final String cardNumber;
    final String expDate;
    final String venueId;

    BraintreeTokenCallback(PaymentProfileActivity activity, String cardNumber, String expDate,
    String venueId) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.venueId = venueId;
    }

    @Override
    public void onBraintreeSetupFinished(boolean success, com.braintreepayments.api.Braintree braintree, String clientToken, Exception error) {
        if(success) {
            // The null and isShowing checks let this run whether or not a loading dialog was ever
            // shown.
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            com.braintreepayments.api.models.CardBuilder cardBuilder = new com.braintreepayments.api.models.CardBuilder().cardNumber(cardNumber).expirationDate(expDate);

            // The nonce listener is added before tokenize is called, so it is in place when
            // tokenizing reports its nonce.
            braintree.addListener(new BraintreeNonceCallback(this));

            braintree.tokenize(cardBuilder);

        } else {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            DialogHelper.showInfoDialog(activity, "Error during retrieving payment token");
        }
    }
}
