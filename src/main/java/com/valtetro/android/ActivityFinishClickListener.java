/*
 * Closes the section, seat and row picker screen when the bound view is tapped.
 */
package com.valtetro.android;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
    final SectionSeatRowActivity activity;

    ActivityFinishClickListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
