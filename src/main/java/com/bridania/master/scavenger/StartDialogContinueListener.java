package com.bridania.master.scavenger;

import android.view.View;

/**
 * Continue button of the start dialog: the hunt counts as started from here on.
 */
class StartDialogContinueListener implements View.OnClickListener {

    final ScavengerHuntActivity activity;

    StartDialogContinueListener(ScavengerHuntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progress.setHuntStarted(true);
        activity.dismissStartDialog();
    }
}
