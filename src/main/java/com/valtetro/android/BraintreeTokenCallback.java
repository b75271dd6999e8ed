package com.valtetro.android;

import com.valtetro.android.dialogs.DialogHelper;

/**
 * On success, builds card data from firstValue and secondValue and submits it. thirdValue is kept
 * for the nonce step.
 */
class BraintreeTokenCallback implements com.braintreepayments.api.Braintree.BraintreeSetupFinishedListener {

    final PaymentProfileActivity activity;
    final String firstValue;
    final String secondValue;
    final String thirdValue;

    BraintreeTokenCallback(PaymentProfileActivity activity, String firstValue, String secondValue,
    String thirdValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public void onBraintreeSetupFinished(boolean success, com.braintreepayments.api.Braintree dropInResult, String clientToken, Exception error) {
        if(success) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            com.braintreepayments.api.models.CardBuilder cardBuilder = new com.braintreepayments.api.models.CardBuilder().cardNumber(firstValue).expirationDate(secondValue);

            // Registered before the card data is handed over. Keep this order so the listener
            // exists first.
            dropInResult.addListener(new BraintreeNonceCallback(this));

            dropInResult.tokenize(cardBuilder);

        } else {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // The error passed in is not shown, only a fixed message.
            DialogHelper.showInfoDialog(activity, "Error during retrieving payment token");
        }
    }
}
