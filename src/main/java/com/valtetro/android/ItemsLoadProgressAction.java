/*
 * Acts on the items load error-dialog choice. Success shows a new please-wait dialog and stores it
 * on the activity, so the next callback can dismiss it, then reloads the items. Error finishes the
 * activity.
 */
package com.valtetro.android;

import com.valtetro.android.adapters.ProgressDialogs;

class ItemsLoadProgressAction implements
        Callback2 {

    final ItemsLoadCallback activity;

    ItemsLoadProgressAction(ItemsLoadCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.activity.progressDialog = ProgressDialogs.showProgressDialog(
                activity.activity,
                activity.activity.getString(R.string.please_wait));
        activity.activity.loadItems();
    }

    @Override
    public void onError() {
        activity.activity.finish();
    }
}
