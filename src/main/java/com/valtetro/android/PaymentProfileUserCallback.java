/*
 * Receives the stored payment profile from a REST call for the payment profile screen. Success
 * casts the body to CreditCardDetail and applies it. The activity keeps the profile, and any
 * non-empty card number, expiry and card type are copied to the user. The user is then saved and a
 * logout broadcast is sent. An error closes the loading dialog and shows the message.
 */
package com.valtetro.android;

import com.valtetro.android.data.CreditCardDetail;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class PaymentProfileUserCallback extends ErrorCallback {

    final PaymentProfileActivity activity;

    PaymentProfileUserCallback(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object, Response response) {
        // The cast throws ClassCastException if the call delivers any other type.
        CreditCardDetail paymentProfileResponse = (CreditCardDetail) object;
        applyProfileData(paymentProfileResponse, response);
    }


    @Override
    public void handleError(String message, boolean showNoPromoCodeAlert) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        DialogHelper.showInfoDialog(activity, message);
    }

    public void applyProfileData(CreditCardDetail paymentProfileResponse, Response response) {

        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // A null body only closes the dialog; the activity, user and preferences are left
        // unchanged and nothing is broadcast.
        if (paymentProfileResponse != null) {
            activity.paymentProfile = paymentProfileResponse;
            // Null or empty fields are skipped, so a partial profile does not blank values the
            // user already holds.
            if(paymentProfileResponse.getCardNumber() != null && paymentProfileResponse.getCardNumber().length() > 0) {
                activity.user.setCreditCard(paymentProfileResponse.getCardNumber());
            }
            if(paymentProfileResponse.getExpirationDate() != null && paymentProfileResponse.getExpirationDate().length() > 0) {
                activity.user.setExpirationDate(paymentProfileResponse.getExpirationDate());
            }
            if(paymentProfileResponse.getCardType() != null && paymentProfileResponse.getCardType().length() > 0) {
                activity.user.setCardType(paymentProfileResponse.getCardType());
            }
            activity.user.saveToPreferences(activity);
            activity.broadcastLogout();
        }
    }
}
