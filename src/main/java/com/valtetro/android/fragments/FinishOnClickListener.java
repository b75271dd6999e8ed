/*
 * Second button handler given to the retry-or-cancel dialog; any press finishes the activity of
 * the fragment the EventsCallback serves.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final EventsCallback parent;

    FinishOnClickListener(EventsCallback callback) {
        parent = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.eventFragment.getActivity().finish();
    }
}
