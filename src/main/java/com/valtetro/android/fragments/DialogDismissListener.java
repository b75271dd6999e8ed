/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MenuFragment menuFragment;

    DialogDismissListener(MenuFragment fragment)
    {
        this.menuFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
