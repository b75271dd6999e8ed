package com.valtetro.android;

import android.view.View;

/**
 * Calls refresh with no argument, unlike the confirm listener.
 */
class PaymentProfileDismissClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfileDismissClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSlidingMenu().toggle();
    }
}
