/*
 * Closes the support screen when its close control is tapped.
 */
package com.valtetro.android;

import android.view.View;

class SupportCloseClickListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportCloseClickListener(SupportActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
