/*
 * Finishes the main activity when the dialog it is attached to reports completion.
 */
package com.valtetro.android;

class MainDialogFinishListenerB implements Completion {
    final MainActivity activity;

    MainDialogFinishListenerB(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
