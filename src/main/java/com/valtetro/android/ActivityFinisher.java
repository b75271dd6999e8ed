/*
 * Completion hook that closes the given AccountInfoActivity by calling its finish method when
 * onComplete fires.
 */
package com.valtetro.android;

class ActivityFinisher implements Completion {
    final AccountInfoActivity activity;
    ActivityFinisher(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
