package com.bridania.master.scavenger;

import android.content.DialogInterface;

/**
 * OK button of the scan-failed dialog. The list is already showing, so it only closes.
 */
class ScanFailedListener implements DialogInterface.OnClickListener {

    final ScavengerHuntActivity activity;

    ScanFailedListener(ScavengerHuntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
