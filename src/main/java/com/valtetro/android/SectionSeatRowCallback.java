/*
 * Handles the network reply for a venue's sections, rows and seats and fills the picker screen
 * with it. On success it clears the loading flag, dismisses the progress dialog, sets the three
 * column titles, and seeds the section, row and seat adapters from the first section and that
 * section's first row. On failure it switches to offline mode when an offline item is valid for
 * the venue. Otherwise it shows an error dialog whose listener either retries the load or closes
 * the screen.
 */
package com.valtetro.android;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.valtetro.android.data.SectionNew;
import com.valtetro.android.data.SectionSeatRowParent;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.client.Response;

class SectionSeatRowCallback extends ErrorCallback {
    final SectionSeatRowActivity activity;

    SectionSeatRowCallback(SectionSeatRowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object parent, Response response) {
        populateSections((SectionSeatRowParent) parent, response);
    }

    @Override
    public void handleError(String error, boolean connectionError) {
        // Loading is cleared and the dialog dismissed before branching, so neither failure path
        // leaves the spinner up.
        activity.loading = false;
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            Log.d("SAMPLE_SDK_LOG", "Get sections, row, seat failed");
        }

        // A valid offline item replaces the error dialog: offline mode opens and this screen
        // closes.
        if (AppetizeManager.getInstance(activity).isOfflineItemValid(activity.venue.getId())) {
            AppetizeManager.getInstance(activity).openOfflineMode(activity);
            activity.finish();
        } else {
            AppHelper.showErrorDialog(error, activity, new SectionSeatRowErrorListener(this));
        }
    }

    public void populateSections(SectionSeatRowParent parent, Response response) {
        activity.loading = false;
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        ((TextView) activity.findViewById(R.id.section_title)).setText(parent.getSectionTitle());
        ((TextView) activity.findViewById(R.id.seat_title)).setText(parent.getSeatTitle());
        ((TextView) activity.findViewById(R.id.row_title)).setText(parent.getRowTitle());

        ArrayList<SectionNew> sections = parent.getSections();

        if (AppetizeManager.getInstance(activity).getConfig().getAppetizeLogEnabled()) {
            if (sections != null && sections.size() > 0) {
                Log.d("SAMPLE_SDK_LOG", "Parsed " + sections.size() + " Sections");
            } else {
                Log.d("SAMPLE_SDK_LOG", "No Sections Parsed");
            }
        }

        // Only the first path is seeded: section 0, then row 0 of it. Each level is filled only
        // when the adapter above it reports at least one item.
        if (sections != null && !sections.isEmpty()) {
            activity.sectionAdapter.setSections(sections);
            activity.sectionAdapter.notifyDataChanged();

            if (activity.sectionAdapter.getItemsCount() > 0) {
                activity.rowAdapter.setRows(sections.get(0).getRows());
                activity.rowAdapter.notifyDataChanged();

                if (activity.rowAdapter.getItemsCount() > 0) {
                    activity.seatAdapter.setSeats(sections.get(0).getRows().get(0).getSeats());
                    activity.seatAdapter.notifyDataChanged();
                }
            }

        } else {
            // A null or empty section list closes the screen after the notice, since there is
            // nothing to pick.
            Toast.makeText(activity, "There are no seats available for this level. ", Toast.LENGTH_LONG).show();

            activity.finish();
        }
    }
}
