/*
 * Answers the level load error dialog: success reloads the levels, and error finishes the level
 * activity.
 */
package com.valtetro.android;

class LevelRetryCallback implements Callback2 {
    final LevelLoadCallback owner;

    LevelRetryCallback(LevelLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.loadLevels();
    }

    @Override
    public void onError() {
        owner.activity.finish();
    }
}
