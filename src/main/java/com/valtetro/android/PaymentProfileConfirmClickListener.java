package com.valtetro.android;

import android.view.View;

/**
 * Passes true to refresh, unlike the dismiss listener's plain refresh.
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
