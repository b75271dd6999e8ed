/*
 * Cancel handler for the payment retry dialog; cancelling does nothing, so no new order attempt is
 * made.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class ConfirmDialogCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmPaymentCallback parent;

    ConfirmDialogCancelListener(ConfirmPaymentCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
