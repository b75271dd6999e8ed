/*
 * On click, passes the payment profile activity to its settings store's attach call; the clicked
 * view is not used.
 */
package com.valtetro.android;

import android.view.View;

/**
 * Shows the settings picker.
 */
class PaymentProfilePickerClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfilePickerClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.settingsStore.attach(activity);
    }
}
