/*
 * Finishes the guest payment flow. On success it dismisses the progress dialog and returns
 * RESULT_OK with the user, card type and cart info, then finishes without a transition animation.
 * On error it shows an error dialog whose retry submits the guest payment again.
 */
package com.valtetro.android;

import android.app.Activity;
import android.content.Intent;

import com.valtetro.android.data.CartCallback;

class GuestPaymentResultCallback implements CartCallback {
    final GuestPaymentActivity activity;

    GuestPaymentResultCallback(GuestPaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.progressDialog != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }

        Intent data = new Intent();
        data.putExtra("USER", activity.user);
        // The card type is detected from activity.cardNumber, which the submit listener stored
        // with spaces removed.
        data.putExtra("card_type", CardType.fromNumber(activity.cardNumber).toString());
        data.putExtra("cart_info", activity.cartInfo);
        // The caller gets the user, card type and cart back.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        // Zero animation resources turn off the closing transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onError(Throwable t, String errorMessage) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        AppHelper.showErrorDialog(errorMessage, activity, new GuestResultRetryListener(this));
    }
}
