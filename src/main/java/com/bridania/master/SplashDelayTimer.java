/*
 * Countdown whose ticks do nothing; on finish it marks the splash wait as over and tries to
 * launch.
 */
package com.bridania.master;

import android.os.CountDownTimer;

class SplashDelayTimer extends CountDownTimer {

    final SplashAppActivity activity;

    SplashDelayTimer(final SplashAppActivity activity, final long millisInFuture, final long countDownInterval) {
    	super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // Set before the call so that both launchWhenReady and any later
        // SplashLoadCallback.onFinished see the wait as over.
        this.activity.launchReady = true;

        this.activity.launchWhenReady();
    }

}
