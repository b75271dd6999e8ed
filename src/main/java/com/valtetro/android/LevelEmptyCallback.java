/*
 * Finishes the level activity once the non-cancelable no-levels error reports completion.
 */
package com.valtetro.android;

class LevelEmptyCallback implements Completion {
    final LevelLoadCallback owner;

    LevelEmptyCallback(LevelLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.finish();
    }
}
