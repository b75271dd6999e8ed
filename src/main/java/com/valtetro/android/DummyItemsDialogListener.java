/*
 * Finishes the items activity when any dialog button is pressed, ignoring both the dialog and the
 * button index.
 */
package com.valtetro.android;

import android.content.DialogInterface;

class DummyItemsDialogListener implements DialogInterface.OnClickListener {

    final DummyGetItemsActivity activity;

    DummyItemsDialogListener(DummyGetItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
