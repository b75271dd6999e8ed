package com.valtetro.android;

import com.valtetro.android.dialogs.TextEntryCallback;

/**
 * Receives the entered mobile number, then places the order with the two values captured when the
 * dialog was created.
 */
class FastOrderInputListener implements TextEntryCallback {

    final FastOrderActivity activity;
    final String creditCard;
    final String expirationDate;

    FastOrderInputListener(FastOrderActivity activity, String creditCard, String expirationDate) {
        this.activity = activity;
        this.creditCard = creditCard;
        this.expirationDate = expirationDate;
    }

    @Override
    public void onTextEntered(String number) {
        // Null or empty input is not stored, but the order is still placed.
        if (number != null && number.length() > 0) {
            AppetizeManager.getInstance(activity)
                    .setStoredUserInfo(activity, StoringType.UserMobileStoringType, number);
        }

        activity.placeOrder(creditCard, expirationDate);
    }
}
