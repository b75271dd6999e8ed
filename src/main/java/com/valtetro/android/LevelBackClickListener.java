/*
 * Closes the level picker by finishing the activity when the back view is clicked.
 */
package com.valtetro.android;

import android.view.View;

class LevelBackClickListener implements View.OnClickListener {
    final LevelActivity activity;

    LevelBackClickListener(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
