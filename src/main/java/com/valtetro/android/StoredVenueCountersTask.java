/*
 * Builds the counters screen intent on a background thread from the saved venue and seat. Back on
 * the main thread, it dismisses the progress dialog, opens that screen and finishes the
 * stored-venue screen.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

class StoredVenueCountersTask extends AsyncTask<Void, Void, Void> {
    final StoredVenueCountersClickListener outer;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs only after the
     * background work has returned.
     */
    Intent intent = null;
    final Dialog dialog;

    StoredVenueCountersTask(StoredVenueCountersClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    protected Void doInBackground(Void... voids) {
        intent = new Intent(outer.activity, CountersActivity.class);
        intent.putExtra("stadium", AppHelper.loadVenue(outer.activity));
        intent.putExtra("seat_info", AppHelper.loadSeat(outer.activity));
        return null;
    }

    protected void onPostExecute(Void aVoid) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        outer.activity.startActivity(intent);
        outer.activity.finish();
    }
}
