package com.valtetro.android;

import android.view.View;

/**
 * Opens or closes the side menu without an animation flag, unlike the confirm listener.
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
