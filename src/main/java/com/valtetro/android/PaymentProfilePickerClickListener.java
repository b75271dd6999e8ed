package com.valtetro.android;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shows the settings picker. The cast requires the activity to be an AppCompatActivity.
 */
class PaymentProfilePickerClickListener implements View.OnClickListener {

    final PaymentProfileActivity activity;

    PaymentProfilePickerClickListener(PaymentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.settingsStore.attach((AppCompatActivity) activity);
    }
}
