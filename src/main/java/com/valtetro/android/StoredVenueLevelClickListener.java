/*
 * On tap, shows a "Please wait" dialog and starts a background task that opens the level screen in
 * checkout mode. The dialog is handed to the task to dismiss.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.view.View;

import com.valtetro.android.adapters.ProgressDialogs;

class StoredVenueLevelClickListener implements View.OnClickListener {
    final StoredVenueVendorSeatActivity activity;

    StoredVenueLevelClickListener(StoredVenueVendorSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = ProgressDialogs.showProgressDialog(this.activity, "Please wait");
        new StoredVenueLevelTask(this, dialog).execute(new Void[0]);
    }
}
