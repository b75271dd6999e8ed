/*
 * On click, passes the payment profile activity to its session store's prepare call; the clicked
 * view is not used.
 */
package com.valtetro.android;

import android.view.View;

class PaymentProfileHandlerClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfileHandlerClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sessionStore.prepare(activity);
    }
}
