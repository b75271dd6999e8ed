/*
 * Dismisses the dialog whose OK button was pressed; the button index is not consulted.
 */
package com.bridania.master.appetize.base;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BaseAppetizeFragment fragment;

    DialogDismissListener(BaseAppetizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
