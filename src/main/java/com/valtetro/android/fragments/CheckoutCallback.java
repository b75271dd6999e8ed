/*
 * Handles the outcome of a checkout request started for the cart fragment. On success it closes
 * the wait dialog, reports the checkout and clears the stored promo code. It then records masked
 * card details and stored alternate contacts on the fragment's user, saves that user and opens the
 * confirmation screen with venue, counter, seat, cart and user. On error it shows a retry dialog
 * whose retry places the order again and whose cancel reports the cart as cleared. Card number and
 * expiry are fixed when the callback is built.
 */
package com.valtetro.android.fragments;

import android.content.Intent;

import com.valtetro.android.AppetizeManager;
import com.valtetro.android.CardType;
import com.valtetro.android.ConfirmationActivity;
import com.valtetro.android.PreferenceHelper;
import com.valtetro.android.StoringType;
import com.valtetro.android.data.CartCallback;
import com.valtetro.android.dialogs.DialogHelper;

class CheckoutCallback implements CartCallback {
    final CartFragment cartFragment;
    final String cardNumber;
    final String expirationDate;

    CheckoutCallback(CartFragment cartFragment, String cardNumber, String expirationDate) {
        this.cartFragment = cartFragment;
        this.cardNumber = cardNumber;
        this.expirationDate = expirationDate;
    }

    @Override
    public void onSuccess() {
        // The wait dialog may be null or already hidden, so it is dismissed only if it is showing.
        if (this.cartFragment.waitDialog != null && this.cartFragment.waitDialog.isShowing()) {
            this.cartFragment.waitDialog.dismiss();
        }
        this.cartFragment.sendCheckoutEvent();

        // The stored promo code is overwritten with an empty string, so a finished order does not
        // carry its code into the next cart.
        PreferenceHelper.putString(this.cartFragment.context, "promo_code", "");
        Intent confirmationIntent = new Intent(cartFragment.context, ConfirmationActivity.class);
        if (this.cardNumber != null && this.cardNumber.length() > 0) {
            // The card type is taken from the full number before masking; a null or empty number
            // leaves the user's card fields unchanged.
            this.cartFragment.user.setCardType(CardType.fromNumber(this.cardNumber).toString());
            // Only the last four digits are kept: for a 16-digit number "1234567890123456",
            // substring(12) gives "3456" and the result is "XXXX3456"; for a 3-digit number the
            // start is max(0, -1) = 0, so all three digits stay.
            this.cartFragment.user.setCreditCard("XXXX"+this.cardNumber.substring(Math.max(0, this.cardNumber.length() - 4)));
        }
        if (this.expirationDate != null && this.expirationDate.length() > 0) {
            this.cartFragment.user.setExpirationDate(this.expirationDate);
        }

        String altEmail = AppetizeManager.getInstance(this.cartFragment.context).getStoredUserInfo(this.cartFragment.context, StoringType.UserEmailStoringType);
        String altPhone = AppetizeManager.getInstance(this.cartFragment.context).getStoredUserInfo(this.cartFragment.context, StoringType.UserMobileStoringType);
        // Stored email and phone replace the user's secondary email and mobile only when they are
        // non-null and non-empty.
        if (altEmail != null && altEmail.length() > 0) {
            this.cartFragment.user.setSecondaryEmail(altEmail);
        }
        if (altPhone != null && altPhone.length() > 0) {
            this.cartFragment.user.setMobile(altPhone);
        }

        // Saving comes after every card and contact change, so the stored preferences hold them.
        this.cartFragment.user.saveToPreferences(this.cartFragment.getActivity());

        confirmationIntent.putExtra("stadium", cartFragment.venue);
        confirmationIntent.putExtra("counter", cartFragment.counter);
        confirmationIntent.putExtra("seat_info", cartFragment.seatInfo);
        confirmationIntent.putExtra("cart_info", cartFragment.cartInfo);
        confirmationIntent.putExtra("USER", cartFragment.user);

        // The confirmation screen is started before the fragment's checkout-complete handling and
        // the listener's refresh run.
        cartFragment.startActivity(confirmationIntent);
        this.cartFragment.onCheckoutComplete();
        this.cartFragment.cartListener.onCartRefreshed();
    }

    @Override
    public void onError(Throwable t, String message) {
        if (this.cartFragment.waitDialog != null && this.cartFragment.waitDialog.isShowing()) {
            this.cartFragment.waitDialog.dismiss();
        }
        // Retry places the order again through CheckoutRetryListener, and cancelling the dialog
        // reaches the cart listener through CheckoutCancelListener.
        DialogHelper
               .showRetryDialog(this.cartFragment.context, message, new CheckoutRetryListener(this),
                       new CheckoutCancelListener(this));
    }
}
