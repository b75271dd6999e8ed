/*
 * Closes the guest payment screen when the cancel button is tapped.
 */
package com.valtetro.android;

import android.view.View;

class GuestPaymentCancelListener implements View.OnClickListener {
    final GuestPaymentActivity activity;

    GuestPaymentCancelListener(GuestPaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
