/*
 * Finishes the main activity on success; onError does nothing, so the activity stays open.
 */
package com.valtetro.android;

class MainFinishCallbackA implements Callback2 {
    final MainActivity activity;

    MainFinishCallbackA(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onError() {

    }
}
