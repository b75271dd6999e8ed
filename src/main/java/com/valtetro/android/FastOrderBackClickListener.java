/*
 * Sends a click on the back view through the activity's onBackPressed, so any back handling the
 * activity defines applies.
 */
package com.valtetro.android;

import android.view.View;

class FastOrderBackClickListener implements View.OnClickListener {

    final FastOrderActivity activity;

    FastOrderBackClickListener(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
