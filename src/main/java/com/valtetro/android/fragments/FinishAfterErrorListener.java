/*
 * OK handler for the no-events dialog; any press finishes the activity of the fragment the
 * EventsCallback serves.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class FinishAfterErrorListener implements DialogInterface.OnClickListener {
    final EventsCallback parent;

    FinishAfterErrorListener(EventsCallback callback) {
        parent = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.eventFragment.getActivity().finish();
    }
}
