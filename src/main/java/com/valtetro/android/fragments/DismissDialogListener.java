/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The cart fragment it
 * holds is never used by the click.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CartFragment cartFragment;

    DismissDialogListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
