/*
 * Closes the confirmation screen with no exit animation.
 */
package com.valtetro.android;

import android.view.View;

class ConfirmationCloseListener implements View.OnClickListener {

    final ConfirmationActivity activity;

    ConfirmationCloseListener(ConfirmationActivity confirmationActivity) {
        activity = confirmationActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Must follow finish to replace the exit transition with none.
        activity.overridePendingTransition(0, 0);
    }

}
