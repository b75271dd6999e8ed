/*
 * Receives the venue's level list for the level picker. On success it dismisses the progress
 * dialog, sets the title and fills the wheel with a LevelWheelAdapter; if the list is null or
 * empty, it instead shows a non-cancelable error that finishes the activity. On failure it opens
 * offline mode when valid offline items exist for the venue. Otherwise it shows an error dialog,
 * and LevelRetryCallback then reloads or finishes.
 */
package com.valtetro.android;

import android.widget.TextView;

import com.valtetro.android.data.Level;
import com.valtetro.android.data.LevelParent;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class LevelLoadCallback extends ErrorCallback {
    final LevelActivity activity;

    LevelLoadCallback(LevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object object, Response response) {
        showLevels((LevelParent)object,response);
    }

    @Override
    public void handleError(String error, boolean isOffline) {
        // The progress dialog is dismissed on both the success and failure paths, and only when it
        // exists and is showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // Offline mode is checked before any retry dialog is offered. The level activity is
        // finished right after openOfflineMode.
        if (AppetizeManager
                .getInstance(activity).isOfflineItemValid(activity.venue.getId())) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            AppHelper.showErrorDialog(error, activity, new LevelRetryCallback(this));
        }
    }

    public void showLevels(LevelParent levelParent, Response response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        ((TextView) activity.findViewById(R.id.level_title))
                .setText(levelParent.getLevelTitle());
        ArrayList<Level> levels = levelParent.getLevels();
        if (levels != null && !levels.isEmpty()) {
            // The adapter is stored on the activity so LevelNextClickListener can read the chosen
            // Level by wheel position.
            activity.levelAdapter = new LevelWheelAdapter(
                    activity, activity.wheel, levels);
            activity.levelAdapter.setItemResource(R.layout.wheel_text);
            AppHelper.applyStyle(activity, activity.levelAdapter);
            activity.wheel.setViewAdapter(activity.levelAdapter);
        } else {
            AppHelper.showNonCancelableError("There are no levels for this venue!",
                    activity, new LevelEmptyCallback(this));
        }
    }
}
