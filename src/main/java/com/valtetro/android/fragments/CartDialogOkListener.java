/*
 * Dialog button handler that continues the cart's checkout through proceedWithCheckout, whichever
 * button index it is attached to.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class CartDialogOkListener implements DialogInterface.OnClickListener {
    final CartFragment fragment;

    CartDialogOkListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.proceedWithCheckout();
    }
}
