/*
 * Routes a dialog's result. Success goes on to choosing a payment method and failure opens the
 * payment profile.
 */
package com.valtetro.android;

import com.valtetro.android.dialogs.ActionListener;

class FastOrderDialogCallbacks implements ActionListener {
    final FastOrderActivity activity;

    FastOrderDialogCallbacks(FastOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.promptPaymentMethod();
    }

    @Override
    public void onFailure() {
        activity.openPaymentProfile();
    }
}
