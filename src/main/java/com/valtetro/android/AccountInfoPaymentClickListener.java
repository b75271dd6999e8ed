/*
 * Opens the payment profile screen from the account screen. It copies the activity's venue, seat,
 * counter and cart state into the intent and starts the screen for a result with request code
 * 1043.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class AccountInfoPaymentClickListener implements View.OnClickListener {
    final AccountInfoActivity activity;

    AccountInfoPaymentClickListener(final AccountInfoActivity accountInfoActivity) {
        activity = accountInfoActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, PaymentProfileActivity.class);
        intent.putExtra("stadium", activity.venue);
        intent.putExtra("seat_info", activity.seatInfo);
        intent.putExtra("counter", activity.counter);
        intent.putExtra("cart_info", activity.cartInfo);
        // Sets the get-card extra to false for this launch.
        intent.putExtra("com.appetizeapp.android.intent_get_card", false);
        activity.startActivityForResult(intent, 1043);
        // Passing zero for both animation resources switches off the screen transition.
        activity.overridePendingTransition(0, 0);
    }
}
