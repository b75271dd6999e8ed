/*
 * Handles the reply to a credit-card lookup for AccountInfoActivity. Either outcome first closes
 * the activity's loading dialog if it is showing. On success it copies each non-empty card field
 * into the activity's user, saves the user to preferences and relabels the add-card button. On
 * error it shows the message in an info dialog.
 */
package com.valtetro.android;

import android.widget.Button;

import com.valtetro.android.data.CreditCardDetail;
import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class CardInfoCallback extends ErrorCallback {
    final AccountInfoActivity activity;
    CardInfoCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }
    /**
     * A null detail still closes the loading dialog, but the user, the preferences and the button
     * are left untouched.
     */
    public void handleProfileResponse(CreditCardDetail detail, Response response) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        // CREDIT CARD

        if (detail!=null) {
            // A null or empty field keeps the value the user already had, so a partial reply never
            // blanks a stored card number, expiry or type.
            if (detail.getCardNumber() != null && detail.getCardNumber().length() > 0) {
                activity.user.setCreditCard(detail.getCardNumber());
            }
            if (detail.getExpirationDate() != null && detail.getExpirationDate().length() > 0) {
                activity.user.setExpirationDate(detail.getExpirationDate());
            }
            if (detail.getCardType() != null && detail.getCardType().length() > 0) {
                activity.user.setCardType(detail.getCardType());
            }
            activity.user.saveToPreferences(activity);

            // The label comes from the saved user, not from the reply, so a card stored earlier
            // stays shown when the reply carried none. With no card at all the button falls back
            // to the add_new text and the plus_user_info icon.
            if (activity.user.getCreditCard() != null && activity.user.getCreditCard().length() > 0) {
                ((Button) activity.findViewById(R.id.btn_add_card)).setText(activity.user.getCreditCard());
                ((Button) activity.findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_card, 0, 0, 0);
            } else {
                ((Button) activity.findViewById(R.id.btn_add_card)).setText(R.string.add_new);
                ((Button) activity.findViewById(R.id.btn_add_card)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_user_info, 0, 0, 0);
            }
        }
    }

    @Override
    public void handleError(String errorMessage, boolean isException) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();
        DialogHelper.showInfoDialog(activity, errorMessage);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast throws ClassCastException if the reply body is not a CreditCardDetail.
        handleProfileResponse((CreditCardDetail) object, response);
    }
}
