/*
 * On tap, shows a "Please wait" progress dialog and starts a background task that opens the
 * counters screen. The dialog is handed to the task, which dismisses it when done.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.view.View;

import com.valtetro.android.adapters.ProgressDialogs;

class StoredVenueCountersClickListener implements View.OnClickListener {
    final StoredVenueVendorSeatActivity activity;

    StoredVenueCountersClickListener(StoredVenueVendorSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = ProgressDialogs.showProgressDialog(this.activity, "Please wait");
        new StoredVenueCountersTask(this, dialog).execute(new Void[0]);
    }
}
