/*
 * Carries a deferred string result back into the phone prompt. When the result arrives, it opens
 * the phone-number dialog for the stored activity with that string prefilled.
 */
package com.valtetro.android.dialogs;

import android.app.Activity;

final class ActivityPhoneCallback implements StringCallback {
    final Activity activity;
    final TextEntryCallback callback;
    ActivityPhoneCallback(Activity activity, TextEntryCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public void onResult(String result) {
        DialogHelper.askPhoneNumber(activity, callback, result);
    }
}
