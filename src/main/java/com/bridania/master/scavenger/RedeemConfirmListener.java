package com.bridania.master.scavenger;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bridania.master.StringIds;

/**
 * "Yes" in the redeem dialog: the prize is marked redeemed, so the completed page is not offered
 * again, and the list comes back.
 */
class RedeemConfirmListener implements DialogInterface.OnClickListener {

    final ScavengerHuntActivity activity;

    RedeemConfirmListener(ScavengerHuntActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progress.setRedeemed(true);
        dialog.dismiss();
        activity.setPage(0);
        Toast.makeText(activity, StringIds.scavenger_redeemed, Toast.LENGTH_LONG).show();
    }
}
