/*
 * Completes a payment update on the payment profile screen. On success it reads the card number
 * and expiry back from the form. It stores a masked number, the expiry and the detected card type
 * on the user, then saves the user. It then broadcasts start-advertise and finishes with the user
 * as the OK result. On error it closes the loading dialog, logs if SDK logging is on, and shows
 * the message.
 */
package com.valtetro.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.valtetro.android.dialogs.DialogHelper;
import com.valtetro.android.rest.ErrorCallback;

import retrofit.client.Response;

class UpdatePaymentCallback extends ErrorCallback<Object> {

    final PaymentProfileActivity activity;

    UpdatePaymentCallback(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(String message, boolean showNoPromoCodeAlert) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Logging follows the SDK config flag, so nothing is written when it is off.
        if(AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            Log.d("APPETIZE_SDK_LOG", "Update payment unsuccessful with email");
        }
        DialogHelper.showInfoDialog(activity, message);
    }

    @Override
    public void success(Object response, Response rawResponse) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // The number is read as typed, so it still contains the formatter's spaces.
        String cardNumber = ((EditText) activity.findViewById(R.id.edit_card_number))
                .getText().toString();
        String exp = ((EditText) activity.findViewById(R.id.edit_exp_month))
                .getText().toString()
                + "/"
                + ((EditText) activity.findViewById(R.id.edit_exp_year))
                .getText().toString();

        if(AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            // Math.max keeps the substring start at 0 or above, so a number shorter than four
            // characters is logged whole.
            Log.d("APPETIZE_SDK_LOG", "Update payment successful with card XXXX"+cardNumber.substring(Math.max(0, cardNumber.length()-4)));
        }

        // Only the last four characters are kept behind XXXX, so 1234 5678 9012 3456 is stored as
        // XXXX3456. Four characters or fewer leave the user's previous number in place.
        if(cardNumber != null && cardNumber.length() > 4)
            activity.user.setCreditCard("XXXX"+cardNumber.substring(cardNumber.length()-4));

        // An expiry of at least four characters, such as 1/25, replaces the stored one. With both
        // fields empty, exp is only the slash and is skipped.
        if(exp != null && exp.length() >= 4)
            activity.user.setExpirationDate(exp);

        // The branches below call equals on cardType, so this relies on fromNumber returning a
        // value for the entered number.
        CardType cardType = CardType.fromNumber(cardNumber);

        // A type not named in this chain leaves the user's stored card type unchanged.
        if(cardType.equals(CardType.MASTERCARD)) {
            activity.user.setCardType(CardType.MASTERCARD.toString());
        } else if(cardType.equals(CardType.VISA)) {
            activity.user.setCardType(CardType.VISA.toString());
        } else if(cardType.equals(CardType.AMEX)) {
            activity.user.setCardType(CardType.AMEX.toString());
        } else if(cardType.equals(CardType.DINERS_CLUB)) {
            activity.user.setCardType(CardType.DINERS_CLUB.toString());
        } else if(cardType.equals(CardType.DISCOVER)) {
            activity.user.setCardType(CardType.DISCOVER.toString());
        } else if(cardType.equals(CardType.JCB)) {
            activity.user.setCardType(CardType.JCB.toString());
        }

        // The user is saved before the result is set, so the preferences already match the user
        // that is returned.
        activity.user.saveToPreferences(activity);

        activity.broadcastStartAdvertise();
        Intent intent = new Intent();
        intent.putExtra("USER", activity.user);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
