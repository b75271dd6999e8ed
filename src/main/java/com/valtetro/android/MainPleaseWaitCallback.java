/*
 * On success, shows a please-wait progress dialog, stores it in the activity's loadingDialog and
 * fetches items for the stored callback. onError does nothing.
 */
package com.valtetro.android;

import com.valtetro.android.adapters.ProgressDialogs;

class MainPleaseWaitCallback implements Callback2 {
    final MainActivity activity;
    final ItemsLoadedCallback callback;

    MainPleaseWaitCallback(MainActivity activity, ItemsLoadedCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The dialog is shown before fetchItems is called, so it is already on screen when the
        // request starts.
        activity.loadingDialog = ProgressDialogs.showProgressDialog(activity,
                activity.getString(R.string.please_wait));
        activity.fetchItems(callback);
    }

    @Override
    public void onError() {

    }
}
