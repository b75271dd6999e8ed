/*
 * Forwards the tap to the activity's onInstantOrderClicked.
 */
package com.valtetro.android;

import android.view.View;

class FastOrderBackClickListener2 implements View.OnClickListener {
    final FastOrderActivity activity;

    FastOrderBackClickListener2(FastOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onInstantOrderClicked();
    }
}
