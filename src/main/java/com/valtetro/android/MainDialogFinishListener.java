/*
 * Finishes the main activity when the dialog it is attached to reports completion.
 */
package com.valtetro.android;

class MainDialogFinishListener implements Completion {
    final MainActivity activity;

    MainDialogFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
