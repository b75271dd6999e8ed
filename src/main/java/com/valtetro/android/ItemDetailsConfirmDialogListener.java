package com.valtetro.android;

import android.content.DialogInterface;

class ItemDetailsConfirmDialogListener implements DialogInterface.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsConfirmDialogListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for any dialog button, since which is ignored; reruns the item's add checks
     * (broadcastStopAdvertise) only when markAlcoholWarningAccepted returns true.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AppHelper.markAlcoholWarningAccepted(activity)) {
            activity.broadcastStopAdvertise();
        }
    }
}
