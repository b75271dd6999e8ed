/*
 * Opens the send-email dialog for the current cart, passing the checkout token from the
 * confirmation activity's cart info.
 */
package com.valtetro.android;

import android.view.View;

import com.valtetro.android.dialogs.DialogHelper;

class ConfirmationInfoListener implements View.OnClickListener {

    final ConfirmationActivity activity;

    ConfirmationInfoListener(ConfirmationActivity confirmationActivity) {
        activity = confirmationActivity;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showSendEmailDialog(activity, activity.cartInfo.getCheckoutToken());
    }

}
