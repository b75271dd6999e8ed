package com.bridania.master.scavenger;

import android.content.DialogInterface;

/**
 * "Not now" in the redeem dialog: back to the list; the prize stays to be redeemed from the header.
 */
class RedeemLaterListener implements DialogInterface.OnClickListener {

    final ScavengerHuntActivity activity;

    RedeemLaterListener(ScavengerHuntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setPage(0);
    }
}
