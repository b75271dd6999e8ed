/*
 * Positive button of the payment retry dialog; it places the order again with the card number and
 * coupon code kept in the failed callback.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final ConfirmPaymentCallback parent;

    ConfirmDialogClickListener(ConfirmPaymentCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.activity.placeOrder(this.parent.cardNumber, this.parent.couponCode);
    }
}
