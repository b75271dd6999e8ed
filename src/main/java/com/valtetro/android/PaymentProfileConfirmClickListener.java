package com.valtetro.android;

import android.view.View;

/**
 * Opens or closes the menu with animation, unlike the dismiss listener's plain toggle.
 */
class PaymentProfileConfirmClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfileConfirmClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSlidingMenu().toggle(true);
    }
}
