package com.valtetro.android;

import android.view.View;

class SectionBackClickListener implements View.OnClickListener {
    final SectionSeatRowActivity activity;

    SectionBackClickListener(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns to the level picker by finishing the seat picker.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
