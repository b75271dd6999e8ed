/*
 * Starts the venues screen on each click. No extras are sent, and a new screen starts even if the
 * venues screen is already showing.
 */
package com.valtetro.android;

import android.content.Intent;
import android.view.View;

class OpenVenuesClickListener implements View.OnClickListener {

    final MenuBaseActivity activity;

    OpenVenuesClickListener(MenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, com.valtetro.android.VenuesActivity.class);
        activity.startActivity(intent);
    }
}
