/*
 * Receives the result of placing an order from FastOrderActivity. On success it dismisses the wait
 * dialog, records the checkout and clears the saved promo code. It then updates the user with a
 * masked card, the card type and stored contact details, and saves the user. Finally it opens
 * ConfirmationActivity with the venue, counter, seat, cart and user, and clears the cart. On error
 * it dismisses the wait dialog and offers a retry that places the same order again.
 */
package com.valtetro.android;

import android.content.Intent;

import com.valtetro.android.data.CartCallback;
import com.valtetro.android.data.User;
import com.valtetro.android.dialogs.DialogHelper;

class ConfirmPaymentCallback implements CartCallback {
    final FastOrderActivity activity;
    final String cardNumber;
    final User user;
    final String couponCode;

    ConfirmPaymentCallback(FastOrderActivity activity, String cardNumber, User user, String couponCode)
    {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.user = user;
        this.couponCode = couponCode;
    }

    @Override
    public void onSuccess() {
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
            activity.waitDialog.dismiss();

        activity.trackCheckout();

        // The promo code is reset to an empty string once the order has gone through.
        PreferenceHelper.putString(activity, "promo_code", "");
        Intent intent = new Intent(activity, ConfirmationActivity.class);
        if (cardNumber != null && cardNumber.length() > 0) {
            user.setCardType(CardType.fromNumber(cardNumber).toString());
            // Keeps only the last four characters behind "XXXX": "4111111111111111" becomes
            // "XXXX1111". Math.max guards shorter input, so "12" gives "XXXX12".
            user.setCreditCard("XXXX" + cardNumber.substring(Math.max(0, cardNumber.length() - 4)));
        }
        if (couponCode != null && couponCode.length() > 0) {
            // The coupon code is stored through setExpirationDate on the user.
            user.setExpirationDate(couponCode);
        }
        String userSecondEmail = AppetizeManager.getInstance(activity).getStoredUserInfo(activity, StoringType.UserEmailStoringType);
        String userMobile = AppetizeManager.getInstance(activity).getStoredUserInfo(activity, StoringType.UserMobileStoringType);
        // Stored email and mobile replace the user's values only when non-empty, so an empty store
        // leaves the existing ones.
        if (userSecondEmail != null && userSecondEmail.length() > 0) {
            user.setSecondaryEmail(userSecondEmail);
        }
        if (userMobile != null && userMobile.length() > 0) {
            user.setMobile(userMobile);
        }
        user.saveToPreferences(activity);
        intent.putExtra("stadium", activity.venue);
        intent.putExtra("counter", activity.counter);
        intent.putExtra("seat_info", activity.seatInfo);
        intent.putExtra("cart_info", activity.cart);
        intent.putExtra("USER", user);
        intent.putExtra("card_type", user.getCardType());
        activity.startActivity(intent);
        // The cart is cleared only after the intent carrying cart_info has been built and the
        // activity started.
        activity.onCheckoutComplete();
        activity.clearCart();
    }

    @Override
    public void onError(Throwable e, String errorMessage) {
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
            activity.waitDialog.dismiss();
        DialogHelper.showRetryDialog(activity, errorMessage, new ConfirmDialogClickListener(this), new ConfirmDialogCancelListener(this));
    }
}
