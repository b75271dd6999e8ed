/*
 * Cancel handler for the retry dialog; cancelling it, for instance with the back key, finishes the
 * activity of the callback's fragment.
 */
package com.valtetro.android.fragments;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final EventsCallback parent;

    FinishOnCancelListener(EventsCallback callback) {
        parent = callback;
    }

    public void onCancel(DialogInterface dialog) {
        parent.eventFragment.getActivity().finish();
    }

}
