/*
 * Loads the saved venue off the main thread into a level screen intent flagged for checkout. It
 * then dismisses the progress dialog and starts that screen for a result with request code 200.
 */
package com.valtetro.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

class StoredVenueLevelTask extends AsyncTask<Void, Void, Void> {
    final StoredVenueLevelClickListener outer;
    Intent intent = null;
    final Dialog dialog;

    StoredVenueLevelTask(StoredVenueLevelClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    protected Void doInBackground(Void... voids) {
        intent = new Intent(outer.activity, LevelActivity.class);
        intent.putExtra("stadium", AppHelper.loadVenue(outer.activity));
        intent.putExtra("checkout", true);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // The stored-venue screen is not finished here, so it is still there to receive that
        // result.
        outer.activity.startActivityForResult(intent, 200);
    }
}
